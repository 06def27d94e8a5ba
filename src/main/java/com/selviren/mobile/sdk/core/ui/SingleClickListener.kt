package com.selviren.mobile.sdk.core.ui

import android.os.SystemClock
import android.view.View

/**
 * A [View.OnClickListener] that protects the click handler against fast repeated invocations.
 * A click that follows the previous click within [thresholdMillis] milliseconds does not invoke the [action].
 */

class SingleClickListener(
    private val thresholdMillis: Long = DEFAULT_THRESHOLD_MILLIS,
    val action: (view: View?) -> Unit
) : View.OnClickListener {

    /**
     * Starts at 0, so the first click runs as long as more than thresholdMillis have passed since
     * boot.
     */
    private var lastClickMillis = 0L

    override fun onClick(view: View?) {
        val currentTime = SystemClock.elapsedRealtime()

        if (currentTime - lastClickMillis > thresholdMillis) {
            action.invoke(view)
        }

        // Updated on suppressed clicks too. With a 250 ms threshold, taps at 0, 200 and 400 ms run
        // the action only once.
        lastClickMillis = SystemClock.elapsedRealtime()
    }

    companion object {
        const val DEFAULT_THRESHOLD_MILLIS = 250L
    }
}
