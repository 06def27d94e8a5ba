package com.selviren.mobile.sdk.core.natives.version

/**
 * Checks the SDK's version against the one its configuration recommends.
 */
interface SDKVersionController {
    fun checkSdkVersion()
}
