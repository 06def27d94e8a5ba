package com.selviren.mobile.sdk.core.util

import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon

/**
 * What the SDK knows of the device and the app it runs in.
 */
object DeviceInfoHelper {

    fun getApplicationPackageName(): String? = KlarnaMobileSDKCommon.context()?.packageName
}
