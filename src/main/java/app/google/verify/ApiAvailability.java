/*
 * Wraps GoogleApiAvailabilityLight. checkAvailability returns its status code for a minimum
 * version, and getResolutionIntent turns an error code into the intent that resolves it.
 * showNotification posts a notification, titled with the error's text, that opens the given
 * PendingIntent.
 */
package app.google.verify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

/**
 * Play services' availability check (over GoogleApiAvailabilityLight), with the notification that asks the user to install or update
 * them.
 */
public class ApiAvailability {
    static final String CHANNEL_ID = "com.google.android.gms.availability";
    /**
     * Because the id is fixed, each post replaces the earlier availability notification instead of
     * adding another.
     */
    static final int NOTIFICATION_ID = 10436;

    /**
     * Returns 0 (ConnectionResult.SUCCESS) when Play services are present at minVersion or newer,
     * otherwise an error code.
     */
    public int checkAvailability(Context context, int minVersion) {
        return GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context, minVersion);
    }

    public Intent getResolutionIntent(int errorCode, Context context, String trackingSource) {
        return GoogleApiAvailabilityLight.getInstance().getErrorResolutionIntent(context, errorCode, trackingSource);
    }

    /**
     * Posts the notification for the error, opening the given intent when tapped.
     */
    public void showNotification(Context context, int errorCode, PendingIntent pendingIntent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating the same id again adds no second channel.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Google Play-Dienste",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Auto-cancel removes the notification once the user taps it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_warning)
                .setContentTitle(GoogleApiAvailabilityLight.getInstance().getErrorString(errorCode))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
