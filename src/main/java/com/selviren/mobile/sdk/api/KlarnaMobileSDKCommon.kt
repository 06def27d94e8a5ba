package com.selviren.mobile.sdk.api

import android.app.Application
import android.content.Context
import app.ApplicationProvider

/**
 * The application the SDK works in, shared by all its components and held weakly.
 */
object KlarnaMobileSDKCommon {

    fun context(): Application? = ApplicationProvider.getApplication()

    fun getContext(): Context? = context()
}
