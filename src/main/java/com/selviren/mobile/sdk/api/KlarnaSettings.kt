package com.selviren.mobile.sdk.api

import com.selviren.mobile.sdk.KlarnaMobileSDKError

/**
 * The servers a component talks to, and the base address of their pages.
 */
enum class KlarnaEnvironment(val url: String?) {
    PLAYGROUND(null),
    PRODUCTION(null),
    STAGING(null),
}

/**
 * The region of the merchant's customers.
 */
enum class KlarnaRegion {
    EU,
    NA,
    OC,
}

/**
 * The colours of a component: light, dark, or the system's.
 */
enum class KlarnaTheme {
    LIGHT,
    DARK,
    AUTOMATIC,
}

/**
 * Which of the alternative resource hosts a component loads from.
 */
enum class KlarnaResourceEndpoint {
    ALTERNATIVE_1,
    ALTERNATIVE_2,
}

/**
 * How much a component logs to the console.
 */
enum class KlarnaLoggingLevel {
    Off,
    Error,
    Verbose,
}

/**
 * The products an integration can use.
 */
enum class KlarnaProduct {
    KLARNA_PAYMENTS,
}

/**
 * An event a component reports to the merchant's app.
 */
open class KlarnaProductEvent(@JvmField val name: String)

/**
 * The merchant app's receiver of a component's events and errors.
 */
interface KlarnaEventHandler {
    fun onEvent(event: KlarnaProductEvent)
    fun onError(error: KlarnaMobileSDKError)
}
