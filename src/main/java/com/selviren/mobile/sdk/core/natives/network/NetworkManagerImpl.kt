/*
 * Builds one client per instance from the integration and session key through
 * NetworkManager.createClient on first use, and returns it directly or inside a new F_2 on each
 * call.
 */
package com.selviren.mobile.sdk.core.natives.network

import O7.F_2
import O7.G_2

import com.selviren.mobile.sdk.core.integration.Integration

internal class NetworkManagerImpl(
    private val integration: Integration?,
    private val sessionKey: String?,
) : NetworkManager {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls to getClient or
     * createWrapper still create only one client.
     */
    private val clientHolder = lazy { NetworkManager.createClient(integration, sessionKey) }

    override fun createWrapper(): F_2 {
        return F_2(getClient())
    }

    override fun getClient(): G_2 {
        return clientHolder.value
    }
}
