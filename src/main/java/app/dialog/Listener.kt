package app.dialog

import android.graphics.Bitmap

/**
 * Learns the screenshot a capture made, or null when drawing failed.
 */
internal interface Listener {
    fun onScreenshotCaptured(bitmap: Bitmap?)
}
