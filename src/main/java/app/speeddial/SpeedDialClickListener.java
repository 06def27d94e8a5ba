/*
 * Drives a SpeedDialView with animation on each click, and mode, fixed at construction, chooses
 * the behaviour.
 */
package app.speeddial;

import android.view.View;

import com.leinardi.android.speeddial.SpeedDialView;

public final class SpeedDialClickListener implements View.OnClickListener {
    public final SpeedDialView speedDialView;
    public final int mode;

    public SpeedDialClickListener(SpeedDialView speedDialView, int mode) {
        this.mode = mode;
        this.speedDialView = speedDialView;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 always closes the speed dial. Other modes toggle it.
        switch (mode) {
            case 0:
                speedDialView.close(true);
                break;
            default:
                // The open state is read at click time, so two quick clicks open and then close
                // the dial.
                if (speedDialView.isOpen()) {
                    speedDialView.close(true);
                } else {
                    speedDialView.open(true);
                }

                break;
        }
    }
}
