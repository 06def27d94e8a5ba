package com.selviren.mobile.sdk.core.di

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatchers the SDK's components run their work on.
 */
object Dispatchers {
    val IO: CoroutineDispatcher get() = kotlinx.coroutines.Dispatchers.IO
    val Main: CoroutineDispatcher get() = kotlinx.coroutines.Dispatchers.Main
}
