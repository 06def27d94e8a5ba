package com.selviren.mobile.sdk.core.util.platform

import android.app.ActivityManager
import android.content.Context
import com.selviren.mobile.sdk.activity.KlarnaRedirectLauncherActivity
import com.selviren.mobile.sdk.core.log.log
import com.selviren.mobile.sdk.core.util.DeviceInfoHelper
import j.i_2

/**
 * A helper function to determine if the app has more than 1 task.
 *
 * @return [Boolean] that contains true or false.
 */
/* internal */ fun i_2.hasMultipleAppTasks(): Boolean {
    // Any failure, for example from getSystemService or appTasks, is logged and the function
    // returns false.
    kotlin.runCatching {
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.appTasks.size > 1
    }.onFailure {
        it.message?.let { errorMessage ->
            log(errorMessage)
        }
    }.onSuccess {
        // onSuccess is inline, so this return leaves hasMultipleAppTasks itself. The final false
        // is reached only on failure.
        return it
    }
    return false
}

/**
 * A helper function to determine if this activity has a calling activity.
 *
 * @return [Boolean] that contains true or false.
 */
/* internal */ fun i_2.hasCallingActivity() = this.callingActivity != null

/**
 * A helper function to determine if the calling activity belongs to the current application.
 * If there is no calling activity or package name, this is treated as valid.
 *
 * @return [Boolean] that contains true or false.
 */
/* internal */ fun KlarnaRedirectLauncherActivity.isFromOwnPackage(): Boolean {
    // A missing calling activity or package name counts as the own package. Only a known,
    // different package name yields false.
    return callingActivity?.packageName?.let {
        it == DeviceInfoHelper.getApplicationPackageName()
    } ?: true
}
