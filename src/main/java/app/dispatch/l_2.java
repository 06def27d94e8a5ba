package app.dispatch;

/**
 * The settings the renderer of a frame processor is set up with.
 */
public final class l_2 {

    public final boolean hdr;

    public l_2(boolean hdr) {
        this.hdr = hdr;
    }
}
