package u5;

import androidx.appcompat.app.AlertDialog;

import android.view.View;

import app.binding.OfflineListBinding;

import de.elvano.mgmobile.R;

import e2.w_2;

/**
 * Delayed steps the screens post to the main thread; {@code kind} picks the step.
 */
public final class a_2 implements Runnable {

    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                // A logged-in user whose profile lacks name or address is asked to complete it.
                ((w_2) target).n(R.id.nav_change_user_data, null, null);
                return;
            }
            case 6: {
                // The progress dialog is shown only if the data has not arrived and cleared it in
                // the meantime.
                AlertDialog dialog = ((AlertDialog[]) target)[0];
                if (dialog != null) {
                    dialog.show();
                }
                return;
            }
            default: {
                // An empty list shows its background text.
                ((OfflineListBinding) target).backgroundText.setVisibility(View.VISIBLE);
            }
        }
    }
}
