package w;

/**
 * The input surface a frame processor renders from.
 */
public final class v_2 {

    public final Object surface;

    public v_2(Object surface) {
        this.surface = surface;
    }
}
