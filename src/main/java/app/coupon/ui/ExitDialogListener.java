/*
 * A dialog listener bound to a MainActivity: kind 1 opens the app's store listing, while kind 0
 * and any other kind finish the activity. The store link is built from getPackageName, so it names
 * the installed app's id.
 */
package app.coupon.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import de.elvano.mgmobile.MainActivity;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public ExitDialogListener(MainActivity mainActivity, int n) {
        this.kind = n;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int n) {
        int n2 = this.kind;
        MainActivity mainActivity = this.activity;
        switch (n2) {
            case 0: {
                mainActivity.finish();
                return;
            }
            case 1: {
                // The market: scheme is tried first so that an installed store app can handle it;
                // when no activity does, the https store page is opened instead. If that second
                // startActivity also finds no handler, its ActivityNotFoundException leaves
                // onClick uncaught.
                try {
                    mainActivity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=" + mainActivity.getPackageName())));
                }
                catch (ActivityNotFoundException activityNotFoundException) {
                    // No store app installed, open the store page in a browser instead
                    mainActivity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=" + mainActivity.getPackageName())));
                }
                return;
            }
            default: {
                mainActivity.finish();
                return;
            }
        }
    }
}
