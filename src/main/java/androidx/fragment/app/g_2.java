package androidx.fragment.app;

/**
 * The animation of a fragment operation, a special effect on it.
 */
public final class g_2 extends d.h0_2 {

    public g_2(i1_2 operation) {
        super(operation);
    }
}
