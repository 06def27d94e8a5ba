package com.selviren.mobile.sdk.core.io.configuration.model.sdk.endpoints

/**
 * How much the SDK reports to its analytics endpoint: nothing, errors, information and errors,
 * or everything.
 */
enum class Level {
    off,
    error,
    info,
    debug,
}
