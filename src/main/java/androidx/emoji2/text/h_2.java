package androidx.emoji2.text;

/**
 * The emoji configuration: the loader of its font.
 */
public final class h_2 {

    public final r_2 a;

    public h_2(r_2 loader) {
        this.a = loader;
    }
}
