package com.selviren.mobile.sdk.core.util.platform

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon

/**
 * Helpers for the intents the SDK starts.
 */
object IntentUtils {

    /**
     * Whether some activity on the device can take the intent.
     */
    fun canResolveIntent(context: Context, intent: Intent): Boolean =
        context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()

    /**
     * The address an authentication flow comes back to: the app's own redirect scheme.
     */
    fun getRedirectUri(): String? =
        KlarnaMobileSDKCommon.context()?.packageName?.let { "$it.klarna.redirect://authentication" }
}
