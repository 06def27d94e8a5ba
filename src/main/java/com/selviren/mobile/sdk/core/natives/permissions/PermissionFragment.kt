/*
 * Runs Android runtime permission requests through a headless fragment that attaches itself to the
 * caller's activity and handles requests one at a time. requestPermissions attaches the fragment,
 * queues the request and calls processQueue. processQueue launches the head of the queue unless a
 * request is already in flight. handleResults removes that head, invokes its callback and calls
 * processQueue again. When the queue is empty, the fragment removes itself. The launcher is
 * registered in onAttach, which the synchronous commit triggers before the first launch.
 */
package com.selviren.mobile.sdk.core.natives.permissions

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.selviren.mobile.sdk.core.log.logError

class PermissionFragment : Fragment() {

    /**
     * Assigned only in onAttach, so processQueue must not run before the fragment is attached.
     */
    private lateinit var permissionRequestLauncher: ActivityResultLauncher<Array<String>>
    private val pendingRequests: ArrayDeque<PermissionRequest> = ArrayDeque()
    /**
     * Keeps only one system permission dialog open at a time. It is cleared in handleResults
     * before the next queued request is launched.
     */
    private var requestInProgress = false

    private fun addToActivity(activity: FragmentActivity): Boolean {
        // An existing PermissionFragment under TAG counts as success, and this instance is then
        // not added.
        if (activity.supportFragmentManager.findFragmentByTag(TAG) is PermissionFragment) return true
        return try {
            activity.supportFragmentManager.beginTransaction()
                .add(0, this, TAG)
                .commitNow()
            true
        } catch (e: Throwable) {
            logError(this, "$TAG failed to add itself", e)
            false
        }
    }

    private fun registerLauncher() {
        permissionRequestLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { map ->
            handleResults(map)
        }
    }

    private fun processQueue() {
        if (requestInProgress) return
        pendingRequests.firstOrNull()?.let {
            requestInProgress = true
            permissionRequestLauncher.launch(it.permissions)
        } ?: removeSelf()
    }

    private fun removeSelf() {
        try {
            parentFragmentManager.beginTransaction()
                .remove(this)
                .commitNow()
        } catch (e: Throwable) {
            logError(this, "$TAG failed to remove itself", e)
        }
    }

    private fun handleResults(permissions: Map<String, Boolean>) {
        // Example: {CAMERA=true, RECORD_AUDIO=false} gives granted [CAMERA] and denied
        // [RECORD_AUDIO], so allGranted is false.
        val granted = permissions.filter { it.value }.keys
        val denied = permissions.filter { !it.value }.keys
        // An empty result map leaves denied empty, so allGranted is true.
        val allGranted = denied.isEmpty()

        // Removes the head that processQueue launched. Results come back in launch order because
        // only one request is in flight.
        val request = pendingRequests.removeFirstOrNull()
        request?.callback?.invoke(allGranted, request.requestCode, granted, denied)

        requestInProgress = false
        processQueue()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerLauncher()
    }

    fun requestPermissions(
        activity: FragmentActivity,
        requestCode: Int,
        permissions: Array<String>,
        callback: ((Boolean, Int, Collection<String>, Collection<String>) -> Unit)?,
    ) {
        val added = addToActivity(activity)
        if (!added) {
            // If attaching fails, the caller gets false, with every requested permission reported
            // as denied.
            callback?.invoke(false, requestCode, emptyList(), permissions.toList())
            return
        }
        try {
            val request = PermissionRequest(requestCode, permissions, callback)
            pendingRequests.addLast(request)
            processQueue()
        } catch (e: Throwable) {
            logError(this, "Failed to request permissions", e)
            callback?.invoke(false, requestCode, emptyList(), permissions.toList())
        }
    }

    class PermissionRequest(
        val requestCode: Int,
        val permissions: Array<String>,
        val callback: ((Boolean, Int, Collection<String>, Collection<String>) -> Unit)?,
    )

    companion object {

        private const val TAG = "PermissionFragment"
    }
}
