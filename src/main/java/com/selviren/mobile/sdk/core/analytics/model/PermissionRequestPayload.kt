package com.selviren.mobile.sdk.core.analytics.model

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

/**
 * The permissions a component asked for and which of them were granted or denied.
 */
internal class PermissionRequestPayload(
    private val permissions: Collection<String>,
    private val permissionsGranted: Collection<String>?,
    private val permissionsDenied: Collection<String>?,
) : AnalyticsPayload {

    override fun getName() = "permissionRequest"

    override fun toMap(): Map<String, Any?> = linkedMapOf(
        "permissions" to permissions.joinToString(","),
        "permissionsGranted" to permissionsGranted?.joinToString(","),
        "permissionsDenied" to permissionsDenied?.joinToString(","),
    )
}
