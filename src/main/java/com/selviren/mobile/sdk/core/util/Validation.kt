package com.selviren.mobile.sdk.core.util

/**
 * How a newly fetched asset compares with the one in use.
 */
enum class Validation {
    SUCCESS,
    UNCERTAIN,
    FAILURE,
}
