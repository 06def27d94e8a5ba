package com.selviren.mobile.sdk.api.options

/**
 * The merchant's options for a product: the data it initialises the product with.
 */
class KlarnaProductOptions {
    var initData: String? = null
}
