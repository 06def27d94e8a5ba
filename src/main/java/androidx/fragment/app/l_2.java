package androidx.fragment.app;

import android.view.ViewGroup;

/**
 * Runs the special effects of the fragment operations in a container.
 */
public final class l_2 {

    public final ViewGroup a;

    public l_2(ViewGroup container) {
        this.a = container;
    }
}
