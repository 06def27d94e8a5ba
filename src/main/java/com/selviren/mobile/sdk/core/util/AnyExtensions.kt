package com.selviren.mobile.sdk.core.util

/**
 * The name a class is reported under.
 */
fun classNameOf(type: Class<*>): String = type.name
