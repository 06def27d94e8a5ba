/*
 * Click listener that slides the dialog out through animateSlide when the clicked view has the
 * same id as the captured view. It uses the tuple's position string and optional offset.
 */
package app.dialog;

import android.view.View;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import tuple.Quintuple;

public final class SlideClickListener implements View.OnClickListener {
    public final SlideDialogController this$0;
    public final View $view;
    public final Quintuple $tmp0;

    public SlideClickListener(SlideDialogController slideDialogController, View view, Quintuple pair) {
        this.this$0 = slideDialogController;
        this.$view = view;
        this.$tmp0 = pair;
    }

    @Override
    public final void onClick(View view) {
        s0_2.i(view, "view");
        // The ids are compared rather than the views themselves, so any view with the captured id
        // triggers the slide-out.
        if (view.getId() == this.$view.getId()) {
            SlideDialogController.animateSlide(this.this$0, (String) this.$tmp0.first, true, (Float) this.$tmp0.second);
        }
    }
}
