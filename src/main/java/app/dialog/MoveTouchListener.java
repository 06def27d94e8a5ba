/*
 * Stateless touch listener that swallows drag movement and lets every other event pass to the
 * view.
 */
package app.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

public final class MoveTouchListener implements View.OnTouchListener {
    /**
     * A single shared instance is enough because onTouch keeps no state.
     */
    public static final MoveTouchListener instance = new MoveTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        s0_2.i(motionEvent, "event");
        // Consumes only move events (action 2)
        return motionEvent.getAction() == 2;
    }
}
