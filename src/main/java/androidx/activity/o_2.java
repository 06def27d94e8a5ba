package androidx.activity;

import android.annotation.TargetApi;
import android.app.NotificationChannel;

/**
 * Calls of newer Android versions, under the short names the app calls.
 */
@TargetApi(33)
public final class o_2 {

    private o_2() {
    }

    /**
     * Keeps the channel's notifications out of bubbles.
     */
    public static void k(NotificationChannel channel) {
        channel.setAllowBubbles(false);
    }
}
