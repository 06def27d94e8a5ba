package com.selviren.mobile.sdk.core.util

/**
 * Either the value of a call that worked or the error of one that failed.
 */
sealed class Either<out T> {

    data class Value<out T>(val value: T) : Either<T>()

    data class Error(val error: Throwable) : Either<Nothing>()

    inline fun fold(onError: (Throwable) -> Unit, onValue: (T) -> Unit) {
        when (this) {
            is Value -> onValue(value)
            is Error -> onError(error)
        }
    }
}
