package com.selviren.mobile.sdk.core.feature.persistence.action.model

/**
 * The value stored under a key by a put.
 */
internal data class PutDataResponse(val value: String?)

/**
 * The value read under a key by a get.
 */
internal data class GetDataResponse(val value: String?)
