package com.selviren.mobile.sdk.core.util

/**
 * Returns a failed [Result] instance that encapsulates an [Exception] with the given [message] as failure.
 */
@PublishedApi
internal fun <T> failure(message: String): Result<T> = Result.failure(Exception(message))
