/*
 * Acts on one view: mode 0 hides it with GONE, and any other mode clears its pressed state and
 * then fires its click as if it had been tapped.
 */
package app.speeddial;

import android.view.View;

public final class ViewHideRunnable implements Runnable {
    public final int mode;
    public final View view;

    public ViewHideRunnable(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                view.setVisibility(View.GONE);
                break;
            default:
                view.setPressed(false);
                view.performClick();
                break;
        }
    }
}
