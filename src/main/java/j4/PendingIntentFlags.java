package j4;

import android.app.PendingIntent;
import android.os.Build;

/**
 * The immutable flag Play services adds to its pending intents where the platform has it.
 */
public final class PendingIntentFlags {
    public static final int immutableFlag = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;

    private PendingIntentFlags() {
    }
}
