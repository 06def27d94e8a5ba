/*
 * Runs the slide-in animation when the dialog appears. The first element of the stored tuple is
 * the position string, and the second is an optional Float offset.
 */
package app.dialog;

import android.content.DialogInterface;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import tuple.Quintuple;

public final class SlideShowListener implements DialogInterface.OnShowListener {
    public final SlideDialogController this$0;
    public final Quintuple $tmp0;

    public SlideShowListener(SlideDialogController slideDialogController, Quintuple pair) {
        this.this$0 = slideDialogController;
        this.$tmp0 = pair;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Full-screen dialogs appear without a slide.
        if (s0_2.e((String) this.$tmp0.first, "full")) {
            return;
        }
        String str = (String) this.$tmp0.first;
        SlideDialogController.animateSlide(this.this$0, str, false, (Float) this.$tmp0.second);
    }
}
