package camera;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Context;

/**
 * System service lookup by class, under the short name the app calls.
 */
@TargetApi(23)
public final class h0_2 {

    private h0_2() {
    }

    /**
     * @return the notification manager of the context
     */
    public static Object g(Context context) {
        return context.getSystemService(NotificationManager.class);
    }
}
