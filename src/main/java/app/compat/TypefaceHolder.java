package app.compat;

/**
 * Holds the callback that waits for a font (value), until the font is retrieved.
 */
public final class TypefaceHolder {

    public Object value;

    public TypefaceHolder(Object value) {
        this.value = value;
    }
}
