package r;

/**
 * A camera device with the state of its sessions.
 */
public final class n_2 {

    public final Object a;

    public n_2(Object sessionState) {
        this.a = sessionState;
    }
}
