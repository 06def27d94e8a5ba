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
        // Mode 0 always passes false as the first argument. Other modes pass the negation of
        // speedDialView.a.a.
        switch (mode) {
            case 0:
                speedDialView.g(false, true);
                break;
            default:
                if (speedDialView.a.a) {
                    speedDialView.g(false, true);
                } else {
                    speedDialView.g(true, true);
                }

                break;
        }
    }
}
