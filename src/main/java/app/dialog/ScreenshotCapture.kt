package app.dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.selviren.mobile.sdk.core.log.logError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ScreenshotCapture(
    private val listener: Listener,
    private val view: View
) {

    // Creates the bitmap in the calling scope and draws the view into it on the main thread.
    val capture: suspend CoroutineScope.() -> Unit = {
        try {
            // Throws if the view has zero width or height, for example before layout; the outer
            // catch then logs and calls the listener with null on the main thread.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Drawing touches the view, so it runs on the main thread.
            launch(Dispatchers.Main) {
                try {
                    view.draw(canvas)
                    listener.onScreenshotCaptured(bitmap)
                } catch (error: Throwable) {
                    logError(this, "Failed to draw screenshot, exception: ${error.message}")
                    // The listener always gets a callback once drawing starts, with null on
                    // failure.
                    listener.onScreenshotCaptured(null)
                }
            }
        } catch (error: Throwable) {
            logError(this, "Failed to create and draw screenshot, exception: ${error.message}")
            launch(Dispatchers.Main) { listener.onScreenshotCaptured(null) }
        }
    }
}
