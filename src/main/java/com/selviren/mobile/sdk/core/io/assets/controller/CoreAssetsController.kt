package com.selviren.mobile.sdk.core.io.assets.controller

import com.selviren.mobile.sdk.core.io.configuration.model.ConfigFile

/**
 * The assets the SDK's components load: above all the remote configuration.
 */
internal interface CoreAssetsController {

    /**
     * The configuration in use, or null before one is loaded.
     */
    val configFile: ConfigFile?

    fun clearAssets()
}
