/*
 * Floating action button hide callback that turns a GONE button into INVISIBLE.
 */
package app.ui;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.compat2.VisibilityCallback;

public final class FabVisibilityCallback extends VisibilityCallback {
    @Override
    public final void onHidden(FloatingActionButton floatingActionButton) {
        // Only GONE changes; an INVISIBLE button keeps its layout space, unlike GONE.
        if (floatingActionButton.getVisibility() == View.GONE) {
            floatingActionButton.setVisibility(View.INVISIBLE);
        }
    }
}
