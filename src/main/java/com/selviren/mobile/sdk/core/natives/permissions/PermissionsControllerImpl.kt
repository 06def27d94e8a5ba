/*
 * Requests Android runtime permissions from the activity held by the dependency container and
 * reports one boolean through the result callback. Each outcome is recorded as an analytics event
 * plus a debug message. The flow first logs the request, then fails when the container or its
 * activity is gone. It succeeds at once when PermissionsUtil reports nothing left to grant, and
 * fails when any ungranted permission is missing from the app's requested manifest permissions.
 * Only then does it hand the list to PermissionsUtil.requestPermissions, whose callback picks a
 * granted or denied event and forwards the result.
 */
package com.selviren.mobile.sdk.core.natives.permissions

import android.content.pm.PackageManager.GET_PERMISSIONS
import android.content.pm.PackageManager.NameNotFoundException

import com.selviren.mobile.sdk.core.analytics.Analytics.Event
import com.selviren.mobile.sdk.core.analytics.Analytics.Event.PERMISSIONS_ALREADY_GRANTED
import com.selviren.mobile.sdk.core.analytics.Analytics.Event.PERMISSIONS_DENIED
import com.selviren.mobile.sdk.core.analytics.Analytics.Event.PERMISSIONS_GRANTED
import com.selviren.mobile.sdk.core.analytics.Analytics.Event.PERMISSIONS_MISSING_ACTIVITY
import com.selviren.mobile.sdk.core.analytics.Analytics.Event.PERMISSIONS_NOT_DECLARED
import com.selviren.mobile.sdk.core.analytics.Analytics.Event.PERMISSIONS_REQUEST
import com.selviren.mobile.sdk.core.analytics.extensions.createEventBuilder
import com.selviren.mobile.sdk.core.analytics.model.PermissionRequestPayload
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.log.logDebug
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.util.platform.PermissionsUtil

class PermissionsControllerImpl(
    dependencyContainer: DependencyContainer?,
) : PermissionsController {

    /**
     * Read through WeakReferenceDelegate on every access, so each read can return null.
     */
    private val dependencyContainer by WeakReferenceDelegate(dependencyContainer)

    override fun requestPermissions(
        permissions: Collection<String>,
        resultCallback: PermissionsResultCallback,
    ) {
        val debugPermissionRequestMessage = "Request permissions: $permissions"
        // Logged before any check, so every call produces this event. If the container is already
        // gone, only the debug message is written, because logEvent reaches analytics through the
        // container.
        logEvent(PERMISSIONS_REQUEST, permissions, message = debugPermissionRequestMessage)
        // A single read into a local keeps the null check and the later uses on the same object,
        // since a delegated property cannot be smart-cast.
        val dependencyContainer = dependencyContainer
        if (dependencyContainer == null) {
            logEvent(PERMISSIONS_MISSING_ACTIVITY, permissions, message = "Activity reference not found")
            resultCallback.onResult(false)
            return
        }
        // Request permissions from the current activity
        val activity = dependencyContainer.viewManager?.activity
        if (activity == null) {
            logEvent(PERMISSIONS_MISSING_ACTIVITY, permissions, message = "Activity reference not found")
            resultCallback.onResult(false)
            return
        } else {
            // Filter permissions that are already granted
            val permissionsArray = permissions.toTypedArray()
            val notGrantedPermissions = PermissionsUtil.filterNotGranted(activity, permissionsArray)
            // An empty input collection also ends up here, so asking for no permissions reports
            // true.
            if (notGrantedPermissions.isEmpty()) {
                val debugPermsAlreadyGranted = "Already granted permissions: $permissions"
                logEvent(
                    event = PERMISSIONS_ALREADY_GRANTED,
                    permissions = permissions,
                    permissionsGranted = permissions,
                    message = debugPermsAlreadyGranted,
                )
                resultCallback.onResult(true)
                return
            }

            // Null when the package lookup throws, and also when the app's requestedPermissions is
            // null.
            val declaredPermissions: Array<out String>? = try {
                val appInfo = activity.packageManager.getPackageInfo(
                    activity.packageName,
                    GET_PERMISSIONS
                )
                appInfo.requestedPermissions
            } catch (e: NameNotFoundException) {
                logError(PermissionsUtil, "Failed to get manifest permissions: ${e.message}")
                null
            }

            // Fail if any of the not granted permissions is not declared in manifest
            val hasNotDeclaredPermissions =
                notGrantedPermissions.any { declaredPermissions?.contains(it) != true }
            // The check `!= true` also holds when declaredPermissions is null, so a failed lookup
            // marks every ungranted permission as undeclared. Example: ungranted [CAMERA,
            // RECORD_AUDIO] with only CAMERA declared fails here without showing a dialog.
            if (hasNotDeclaredPermissions) {
                val debugPermissionsNotDeclaredMessage =
                    "Permissions not declared: ${notGrantedPermissions.contentToString()}"
                logEvent(
                    event = PERMISSIONS_NOT_DECLARED,
                    permissions = permissions,
                    permissionsGranted = permissions.filter { !notGrantedPermissions.contains(it) },
                    permissionsDenied = notGrantedPermissions.asList(),
                    message = debugPermissionsNotDeclaredMessage,
                )
                resultCallback.onResult(false)
                return
            }

            // The full input array is passed, not only the ungranted subset, so already granted
            // permissions are included in the request too.
            PermissionsUtil.requestPermissions(
                activity = activity,
                permissions = permissionsArray
            ) { isGranted, _, permissionsGranted, permissionsDenied ->
                if (isGranted) {
                    // The request code argument is ignored, because the caller only receives a
                    // boolean.
                    val debugPermsGrantedMessage = "Permissions granted: $permissionsGranted"
                    logEvent(
                        event = PERMISSIONS_GRANTED,
                        permissions = permissions,
                        permissionsGranted = permissionsGranted,
                        permissionsDenied = permissionsDenied,
                        message = debugPermsGrantedMessage,
                    )
                } else {
                    val debugPermsDeniedMessage = "Permissions denied: $permissionsDenied"
                    logEvent(
                        event = PERMISSIONS_DENIED,
                        permissions = permissions,
                        permissionsGranted = permissionsGranted,
                        permissionsDenied = permissionsDenied,
                        message = debugPermsDeniedMessage,
                    )
                }

                // Runs after analytics in both branches and passes isGranted through unchanged, so
                // the caller's result matches the event that was logged.
                resultCallback.onResult(isGranted)
            }
        }
    }

    private fun logEvent(
        event: Event,
        permissions: Collection<String>,
        permissionsGranted: Collection<String>? = null,
        permissionsDenied: Collection<String>? = null,
        message: String,
    ) {
        // Tracking happens only while the container is alive and has an analytics manager. The
        // debug message below is written in every case.
        dependencyContainer?.analyticsManager?.apply {
            val eventBuilder = createEventBuilder(event).apply {
                payload = PermissionRequestPayload(
                    permissions = permissions,
                    permissionsGranted = permissionsGranted,
                    permissionsDenied = permissionsDenied,
                )
            }
            track(eventBuilder)
        }
        // The qualified this makes the controller the log source, because a plain this inside the
        // apply block would refer to the analytics manager.
        logDebug(this@PermissionsControllerImpl, message)
    }
}
