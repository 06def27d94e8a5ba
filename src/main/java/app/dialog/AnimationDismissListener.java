/*
 * Animator callback that dismisses the controller's dialog when a slide-out animation ends.
 */
package app.dialog;

import android.animation.Animator;
import android.app.Dialog;

public final class AnimationDismissListener implements Animator.AnimatorListener {
    public final SlideDialogController this$0;

    public AnimationDismissListener(SlideDialogController slideDialogController) {
        this.this$0 = slideDialogController;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The dialog is read when the animation ends rather than when the listener is built, so it
        // sees a dialog set after construction.
        Dialog dialog;
        dialog = this.this$0.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
