package app.google.verify;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Notification channel calls of Android 8, under the short names the app calls.
 */
@TargetApi(26)
public final class d_2 {

    /**
     * Id of the channel of coupon suggestions.
     */
    public static final String COUPON_SUGGESTIONS_CHANNEL_ID = "coupon_suggestions";

    private d_2() {
    }

    /**
     * @return the channel of coupon suggestions with the given name
     */
    public static NotificationChannel h(String name) {
        return new NotificationChannel(COUPON_SUGGESTIONS_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * Lets the channel's notifications use the notification light.
     */
    public static void e(NotificationChannel channel) {
        channel.enableLights(true);
    }

    /**
     * Lets the channel's notifications vibrate.
     */
    public static void i(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    /**
     * Lets the channel's notifications show a badge on the launcher icon.
     */
    public static void k(NotificationChannel channel) {
        channel.setShowBadge(true);
    }
}
