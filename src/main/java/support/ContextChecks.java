package support;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Hilt's check whether a fragment keeps returning its wrapped context after it is detached.
 */
public final class ContextChecks {

    private ContextChecks() {
    }

    public static boolean isHiltContext(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
