/*
 * Static helpers that build a notification action, read two link text colors and fetch the
 * notification service.
 */
package camera;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Icon;

import de.elvano.mgmobile.R;

public abstract class NotificationHelper {
    public static Notification.Action.Builder createActionBuilder(Icon icon, CharSequence title, PendingIntent action) {
        return new Notification.Action.Builder(icon, title, action);
    }

    /**
     * With a null theme, the color is resolved without applying any theme attributes; the same
     * holds for the https variant below.
     */
    public static int getHttpTextColor(Resources resources) {
        return resources.getColor(R.color.text_color_http_klarna_inapp_sdk, (Resources.Theme) null);
    }

    public static int getHttpsTextColor(Resources resources) {
        return resources.getColor(R.color.text_color_https_klarna_inapp_sdk, (Resources.Theme) null);
    }

    /**
     * Uses the typed getSystemService lookup but returns Object, so callers must cast.
     */
    public static Object getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(NotificationManager.class);
    }
}
