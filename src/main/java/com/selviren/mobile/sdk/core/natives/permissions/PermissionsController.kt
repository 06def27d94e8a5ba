package com.selviren.mobile.sdk.core.natives.permissions

/**
 * Asks the user for Android permissions on behalf of the web components.
 */
interface PermissionsController {
    fun requestPermissions(permissions: Collection<String>, resultCallback: PermissionsResultCallback)
}

/**
 * Learns whether all asked permissions were granted.
 */
fun interface PermissionsResultCallback {
    fun onResult(granted: Boolean)
}
