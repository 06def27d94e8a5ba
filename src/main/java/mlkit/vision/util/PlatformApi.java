/*
 * Thin static wrappers around Android platform calls: reading a named notification channel,
 * building a camera2 OutputConfiguration from a size and class, setting a configuration's color
 * mode and clipping a canvas outside a rectangle. Each passes its arguments straight through, with
 * no checks of its own.
 */
package mlkit.vision.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.hardware.camera2.params.OutputConfiguration;
import android.util.Size;

public abstract class PlatformApi {
    public static NotificationChannel getGmsNotificationChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static OutputConfiguration createOutputConfiguration(Size size, Class cls) {
        return new OutputConfiguration(size, cls);
    }

    public static void setColorMode(Configuration configuration, int i) {
        configuration.colorMode = i;
    }

    public static void clipCanvasOut(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }
}
