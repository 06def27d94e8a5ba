/*
 * Tracks one Custom Tabs session as a CustomTabsState that starts at PREPARED. Browser events move
 * it through the overridden callbacks, each of which logs through super first, while the service
 * manager calls launch and disconnect.
 */
package com.selviren.mobile.sdk.core.natives.browser.customtabs.callback

import android.os.Bundle
import com.selviren.mobile.sdk.core.natives.browser.customtabs.CustomTabsState

class CustomTabsStateCallback : CustomTabsLoggingCallback() {

    var state: CustomTabsState? = CustomTabsState.PREPARED
        private set

    override fun onMinimized(extras: Bundle) {
        super.onMinimized(extras)
        state = CustomTabsState.MINIMIZED
    }

    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        super.onNavigationEvent(navigationEvent, extras)
        // Only TAB_SHOWN and TAB_HIDDEN change state; started, finished, failed, aborted and
        // unknown codes leave it as it is.
        when (navigationEvent) {
            NAVIGATION_STARTED -> {}
            NAVIGATION_FINISHED -> {}
            NAVIGATION_FAILED -> {}
            NAVIGATION_ABORTED -> {}
            TAB_SHOWN -> state = CustomTabsState.SHOWN
            TAB_HIDDEN -> state = CustomTabsState.HIDDEN
            else -> {}
        }
    }

    override fun onUnminimized(extras: Bundle) {
        super.onUnminimized(extras)
        // Unminimizing always goes to SHOWN, whatever state came before MINIMIZED.
        state = CustomTabsState.SHOWN
    }

    override fun onWarmupCompleted(extras: Bundle) {
        super.onWarmupCompleted(extras)
        state = CustomTabsState.WARMED_UP
    }

    fun disconnect() {
        state = CustomTabsState.DISCONNECTED
    }

    fun launch() {
        // Launch counts only from PREPARED or WARMED_UP; for example, after HIDDEN or DISCONNECTED
        // a call leaves the state unchanged.
        if (state != CustomTabsState.PREPARED && state != CustomTabsState.WARMED_UP) {
            return
        }
        state = CustomTabsState.LAUNCHED
    }
}
