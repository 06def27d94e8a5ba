/*
 * Handles one message type by checking API availability against ApiConstants.versionCode. For four
 * result codes it posts a notification whose tap action is the matching resolution intent.
 * Messages run on the creating thread's looper, or on the main looper when that thread has none.
 */
package app.google.verify;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AvailabilityHandler extends i4.BaseHandler {
    public final Context appContext;
    public final ApiAvailability availability;


    public AvailabilityHandler(ApiAvailability apiAvail, Context context) {
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), 0);
        this.availability = apiAvail;
        // Keeps the application context, not the one passed in, so a queued message never holds a
        // shorter-lived context.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message msg) {
        int what = msg.what;
        if (what != 1) {
            Log.w("GoogleApiAvailability", "Don't know how to handle this message: " + what);
            return;
        }

        int versionCode = ApiConstants.versionCode;
        ApiAvailability apiAvail = this.availability;
        Context context = this.appContext;
        int playApkAvailable = apiAvail.checkAvailability(context, versionCode);
        AtomicBoolean atomicBoolean = AvailabilityState.state;

        // Any other availability result is dropped, and no notification is posted.
        if (playApkAvailable == 1 || playApkAvailable == 2 || playApkAvailable == 3 || playApkAvailable == 9) {
            // The string "n" goes to getResolutionIntent unchanged. With request code 0 and
            // FLAG_UPDATE_CURRENT, an equal intent reuses and updates the existing PendingIntent
            // instead of creating a new one.
            Intent intentB = apiAvail.getResolutionIntent(playApkAvailable, context, "n");
            // Without a resolution intent the notification gets a null PendingIntent.
            PendingIntent pendingIntent = intentB == null ? null : PendingIntent.getActivity(context, 0, intentB, j4.PendingIntentFlags.immutableFlag | PendingIntent.FLAG_UPDATE_CURRENT);
            apiAvail.showNotification(context, playApkAvailable, pendingIntent);
        }
    }
}
