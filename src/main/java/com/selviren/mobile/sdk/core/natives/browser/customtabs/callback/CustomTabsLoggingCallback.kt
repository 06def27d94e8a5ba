/*
 * Gives Custom Tabs callbacks a base in which every override shown only writes the event name and
 * its arguments to the debug log. Subclasses such as CustomTabsStateCallback call super first to
 * keep this logging and then add their own handling.
 */
package com.selviren.mobile.sdk.core.natives.browser.customtabs.callback

import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsCallback
import com.selviren.mobile.sdk.core.log.logDebug

/**
 * Base [CustomTabsCallback] that overrides all methods of the parent class.
 * Each method contains logging inside for ease of debugging.
 */
open class CustomTabsLoggingCallback: CustomTabsCallback() {

    override fun extraCallback(callbackName: String, args: Bundle?) {
        // args may be null, and string templates then print it as the text null instead of
        // failing.
        logDebug(this, "extraCallback: $callbackName, $args")
    }

    /**
     * Logs the call and returns null, so no callback name gets a result bundle; a subclass that
     * must answer has to return its own bundle, not super's.
     */
    override fun extraCallbackWithResult(callbackName: String, args: Bundle?): Bundle? {
        logDebug(this, "extraCallbackWithResult: $callbackName, $args")
        return null
    }

    override fun onActivityLayout(left: Int, top: Int, right: Int, bottom: Int, edgeSide: Int, edgeSides: Bundle) {
        logDebug(this, "onActivityLayout: $left, $top, $right, $bottom, $edgeSide, $edgeSides")
    }

    override fun onActivityResized(height: Int, width: Int, extras: Bundle) {
        logDebug(this, "onActivityResized: $height, $width, $extras")
    }

    override fun onMessageChannelReady(extras: Bundle?) {
        logDebug(this, "onMessageChannelReady: $extras")
    }

    override fun onMinimized(extras: Bundle) {
        logDebug(this, "onMinimized: $extras")
    }

    /**
     * The event code is logged as a raw integer; subclasses map it to named events.
     */
    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        logDebug(this, "onNavigationEvent: $navigationEvent, $extras")
    }

    override fun onPostMessage(message: String, extras: Bundle?) {
        logDebug(this, "onPostMessage: $message, $extras")
    }

    override fun onRelationshipValidationResult(relation: Int, requestedOrigin: Uri, result: Boolean, extras: Bundle?) {
        logDebug(this, "onRelationshipValidationResult: $relation, $requestedOrigin, $result, $extras")
    }

    override fun onUnminimized(extras: Bundle) {
        logDebug(this, "onUnminimized: $extras")
    }

    override fun onWarmupCompleted(extras: Bundle) {
        logDebug(this, "onWarmupCompleted: $extras")
    }
}
