/*
 * Enumerates four model types, each carrying a fixed code from 0 to 3 that getNumber returns.
 */
package app.compat2;

public enum ModelType implements SearchFragmentBindingBase {
    TYPE_UNKNOWN(0),
    TYPE_THIN(1),
    TYPE_THICK(2),
    TYPE_GMV(3);

    public final int code;

    private ModelType(int code) { this.code = code; }

    @Override
    public final int getNumber() { return this.code; }
}
