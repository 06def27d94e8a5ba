package androidx.fragment.app;

import java.util.HashSet;
import java.util.Set;

/**
 * An operation on a fragment's view in its container: the state the view ends in (1 removed,
 * 2 visible, 3 gone, 4 invisible), the fragment, and the special effects still running on it.
 */
public final class i1_2 {

    public final int a;
    public final Fragment c;
    public final Set<Object> e = new HashSet<>();

    public i1_2(int finalState, Fragment fragment) {
        this.a = finalState;
        this.c = fragment;
    }

    /**
     * Marks the special effect as done.
     */
    public void b(Object effect) {
        e.remove(effect);
    }

    @Override
    public String toString() {
        return "Operation {" + Integer.toHexString(System.identityHashCode(this)) + "} {finalState = " + a + "} {fragment = " + c + "}";
    }
}
