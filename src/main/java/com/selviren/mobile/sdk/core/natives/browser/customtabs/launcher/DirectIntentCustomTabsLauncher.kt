/*
 * Opens a Custom Tab through a plain CustomTabsIntent without a session, so there is no service
 * binding and no callbacks. Its state moves only from PREPARED to LAUNCHED, when launch runs.
 */
package com.selviren.mobile.sdk.core.natives.browser.customtabs.launcher

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.selviren.mobile.sdk.core.natives.browser.customtabs.CustomTabsLaunchMode
import com.selviren.mobile.sdk.core.natives.browser.customtabs.CustomTabsState

/**
 * A [CustomTabsLauncher] that launches even if there was no service connection.
 * It uses direct activity launch via intent.
 */
internal class DirectIntentCustomTabsLauncher(val uri: Uri) : CustomTabsLauncher {

    override val launchMode: CustomTabsLaunchMode
        get() = CustomTabsLaunchMode.DIRECT_INTENT

    override var state: CustomTabsState = CustomTabsState.PREPARED
        private set

    override val customTabsIntent: CustomTabsIntent =
        CustomTabsIntent.Builder().setShowTitle(true).build().apply { intent.data = uri }


    init {
        state = CustomTabsState.PREPARED
    }

    override fun launch(activity: Activity) {
        // Sets the data URI again before each start, so the tab opens uri even if the intent was
        // changed after construction.
        customTabsIntent.intent.data = uri
        activity.startActivity(customTabsIntent.intent, customTabsIntent.startAnimationBundle)
        // Set only after startActivity returns; if it throws, for example because no activity
        // handles the intent, the state stays PREPARED.
        state = CustomTabsState.LAUNCHED
    }
}
