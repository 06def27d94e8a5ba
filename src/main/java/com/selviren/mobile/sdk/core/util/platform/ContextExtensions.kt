package com.selviren.mobile.sdk.core.util.platform

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.log.logError
import java.net.URISyntaxException

/**
 * The activity the view is shown in, or null.
 */
fun View.findActivity(): Activity? {
    var context: Context? = context
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

fun View.getActivity(): Activity? = findActivity()

/**
 * Opens an address that is no web page in the app that handles it. A missing app or a malformed
 * address is logged and reported under the given event names.
 *
 * @return whether an app took the address
 */
fun Context.openUri(
    url: String,
    activity: Activity?,
    view: View?,
    externalAppResolveFailedEventName: String,
    urlSyntaxExceptionEventName: String,
    anylticsLogger: AnalyticsLoggerDelegate?,
    flags: Int?,
): Boolean {
    val intent = try {
        Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            component = null
            selector = null
        }
    } catch (e: URISyntaxException) {
        val message = "Failed to parse url $url, exception: ${e.message}"
        logError(this, message)
        anylticsLogger?.log(AnalyticsEvent.create(urlSyntaxExceptionEventName, message).withParam("url" to url))
        return false
    }
    if (flags != null) {
        intent.addFlags(flags)
    }
    val starter: Context = activity ?: view?.findActivity() ?: this
    if (starter !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    return try {
        starter.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        val message = "No app found to open $url, exception: ${e.message}"
        logError(this, message)
        anylticsLogger?.log(AnalyticsEvent.create(externalAppResolveFailedEventName, message).withParam("url" to url))
        false
    }
}
