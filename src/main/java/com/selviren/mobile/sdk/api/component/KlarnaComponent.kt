package com.selviren.mobile.sdk.api.component

/**
 * A component of the SDK that a merchant's app shows, such as the payment view.
 */
interface KlarnaComponent
