/*
 * Binds to one Custom Tabs browser service and builds a session, a state callback and a
 * session-tied intent on that binding. prepare stores the context and URI, then bindService finds
 * a browser package and binds. When the service connects, the session and intent are built before
 * completion(true). launch starts that intent, state reads the callback's tracked state, and
 * unbind releases the connection and clears everything so that prepare can run again.
 */
package com.selviren.mobile.sdk.core.natives.browser.customtabs.service

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.natives.browser.customtabs.CustomTabsState
import com.selviren.mobile.sdk.core.natives.browser.customtabs.callback.CustomTabsStateCallback

internal class CustomTabsServiceManager {

    private var client: CustomTabsClient? = null
    private var session: CustomTabsSession? = null
    private var connection: CustomTabsServiceConnection? = null
    private var stateCallback: CustomTabsStateCallback? = null

    var customTabsIntent: CustomTabsIntent? = null
        private set

    var binding: CustomTabsServiceBinding? = null
        private set

    private fun reset() {
        client = null
        session = null
        // The old callback is marked DISCONNECTED; state then reports PREPARED, because no
        // callback remains.
        stateCallback?.disconnect()
        stateCallback = null
        binding = null
        customTabsIntent = null
    }

    private fun createCustomTabsIntent(session: CustomTabsSession, uri: Uri): CustomTabsIntent {
        val builder = CustomTabsIntent.Builder()
        builder.setShowTitle(true)
        // Ties the intent to the session's browser package and callback binder
        builder.setSession(session)
        val customTabsIntent = builder.build()

        customTabsIntent.intent.data = uri
        return customTabsIntent
    }

    private fun buildCustomTabsIntent(): CustomTabsIntent? {
        val session = obtainSession()
        if (session == null) {
            logError(this, "CustomTabsSession is null, cannot create intent")
            return null
        }
        val uri = binding?.uri
        if (uri == null) {
            logError(this, "CustomTabsServiceBinding is null, cannot create intent")
            return null
        }
        // Kept in the field that launch and CustomTabsManager read.
        customTabsIntent = createCustomTabsIntent(session, uri)
        return customTabsIntent
    }

    private fun obtainSession(): CustomTabsSession? {
        // Reuses an existing session; a new session and callback are made only when a client is
        // connected, otherwise null is returned.
        session?.let {
            return it
        }

        val customTabsClient: CustomTabsClient? = client
        if (customTabsClient != null) {
            val callback = CustomTabsStateCallback()
            this.stateCallback = callback
            session = customTabsClient.newSession(callback)
        } else {
            session = null
        }
        return session
    }

    private fun unbindService(context: Context?) {
        connection?.let {
            context?.unbindService(it)
        }
        reset()
    }

    fun bindService(context: Context, completion: (Boolean) -> Unit) {
        // A client means a connection already succeeded, so a second bind is refused with
        // completion(false).
        if (client != null) {
            completion(false)
            return
        }


        var connection: CustomTabsServiceConnection? = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                this@CustomTabsServiceManager.client = client
                // completion(true) follows even if this returns null, so callers must also check
                // customTabsIntent.
                buildCustomTabsIntent()
                completion(true)
            }

            override fun onServiceDisconnected(componentName: ComponentName) {
                // Releases the dead connection while the binding still holds the context, then
                // clears state without calling completion.
                unbind()
            }
        }

        // With no preferred package list, the library chooses among installed browsers that
        // support Custom Tabs; null means none was found.
        val packageName = CustomTabsClient.getPackageName(
            context,
            null
        )
        if (packageName == null) {
            logError(this, "No CustomTabsService found")
            completion(false)
            return
        }

        // And bind to it once we have a package name that supports it
        val isBindSuccessful = CustomTabsClient.bindCustomTabsService(
            context,
            packageName,
            connection!!
        )
        // On failure, completion(false) runs at once and the local is cleared, so the field below
        // stores null, while binding stays set until unbind.
        if (!isBindSuccessful) {
            completion(isBindSuccessful)
            connection = null
        }
        this.connection = connection
    }

    val state: CustomTabsState
        get() {
            // Falls back to PREPARED before any session exists and after reset.
            stateCallback?.state?.let {
                return it
            }
            return CustomTabsState.PREPARED
        }

    fun unbind() {
        // The context is read before reset drops the binding; if the context is gone, the service
        // is not unbound, but all state is still cleared.
        val context = binding?.context
        unbindService(context)
    }

    fun launch(activity: Activity) {
        val uri = binding?.uri
        if (uri == null) {
            logError(this, "Uri is null, cannot show")
            return
        }
        customTabsIntent?.let {
            // Moves the state to LAUNCHED before startActivity, so it stays LAUNCHED even if the
            // start throws.
            stateCallback?.launch()
            val intent = it.intent
            intent.data = uri
            activity.startActivity(intent, it.startAnimationBundle)
            return
        }

        logError(this, "CustomTabsIntent is null, cannot show")
    }

    fun prepare(context: Context, uri: Uri, completion: (Boolean) -> Unit) {
        // One prepare per binding: callers must unbind first, as CustomTabsManager does, or
        // completion(false) runs at once.
        if (binding != null) {
            logError(this, "CustomTabsServiceBinding is already set, cannot prepare")
            completion(false)
            return
        }
        binding = CustomTabsServiceBinding(context, uri)
        bindService(context, completion)
    }
}
