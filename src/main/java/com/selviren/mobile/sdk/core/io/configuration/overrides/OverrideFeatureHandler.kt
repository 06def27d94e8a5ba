package com.selviren.mobile.sdk.core.io.configuration.overrides

import com.selviren.mobile.sdk.core.io.configuration.model.ConfigFile
import com.selviren.mobile.sdk.core.io.configuration.model.sdk.OverrideProperty

/**
 * Applies one feature's part of a configuration override.
 */
internal interface OverrideFeatureHandler {
    fun handle(configFile: ConfigFile?, sdkOverrides: OverrideProperty?)
}
