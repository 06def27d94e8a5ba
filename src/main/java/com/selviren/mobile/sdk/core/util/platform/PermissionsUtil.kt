package com.selviren.mobile.sdk.core.util.platform

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.selviren.mobile.sdk.core.natives.permissions.PermissionFragment

/**
 * Checks and asks for Android permissions.
 */
object PermissionsUtil {

    private const val REQUEST_CODE = 7001

    /**
     * The permissions of the list the app does not have yet.
     */
    fun filterNotGranted(activity: Activity, permissions: Array<String>): Array<String> =
        permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }.toTypedArray()

    /**
     * Asks the user through a headless fragment. An activity that cannot host fragments gets a
     * refusal of every permission.
     */
    fun requestPermissions(
        activity: Activity,
        permissions: Array<String>,
        callback: (Boolean, Int, Collection<String>, Collection<String>) -> Unit,
    ) {
        if (activity !is FragmentActivity) {
            callback(false, REQUEST_CODE, emptyList(), permissions.toList())
            return
        }
        PermissionFragment().requestPermissions(activity, REQUEST_CODE, permissions, callback)
    }
}
