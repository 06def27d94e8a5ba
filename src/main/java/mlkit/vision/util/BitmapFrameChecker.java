/*
 * Counts frames whose format field is -1 and logs a rate-limited warning recommending byte-array
 * camera formats. checkFrame keeps a five-entry window of elapsed-realtime timestamps that
 * persists across calls, and lastWarningMillis, which starts at -1 meaning never warned, limits
 * how often the warning appears.
 */
package mlkit.vision.util;

import frames.FrameData;

import android.os.SystemClock;
import android.util.Log;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import camera.ContextDrawables;
import logging.PrefixedLogger;

public final class BitmapFrameChecker {

    public static final PrefixedLogger LOGGER;
    public long lastWarningMillis;
    public final LinkedList frameTimestamps = new LinkedList();

    static {
        PrefixedLogger logger = new PrefixedLogger("StreamingFormatChecker", "");
        LOGGER = logger;
    }

    public BitmapFrameChecker() {
        this.lastWarningMillis = -1;
    }

    // Warns at most every 5 seconds when 5 bitmap frames arrive within 5 seconds
    public final void checkFrame(FrameData image2) {
        if (image2.format != -1) {
            return;
        }
        long l = SystemClock.elapsedRealtime();
        LinkedList linkedList = this.frameTimestamps;
        linkedList.add(Long.valueOf(l));
        if (linkedList.size() > 5) {
            linkedList.removeFirst();
        }

        if (linkedList.size() == 5) {
            Long l3 = (Long) linkedList.peekFirst();
            ContextDrawables.checkNotNull(l3);
            // Example: frames at 0, 1000, 2000, 3000 and 4000 ms span 4000 < 5000, so a warning is
            // logged; a frame at 5000 also spans 4000 but stays silent until 9000 ms.
            if (l - l3.longValue() < 5000 && (this.lastWarningMillis == -1 || l - this.lastWarningMillis >= TimeUnit.SECONDS.toMillis(5))) {
                this.lastWarningMillis = l;
                if (LOGGER.isLoggable(5)) {
                    Log.w("StreamingFormatChecker", LOGGER.format("ML Kit has detected that you seem to pass camera frames to the detector as a Bitmap object. This is inefficient. Please use YUV_420_888 format for camera2 API or NV21 format for (legacy) camera API and directly pass down the byte array to ML Kit."));
                }
            }
        }
    }
}
