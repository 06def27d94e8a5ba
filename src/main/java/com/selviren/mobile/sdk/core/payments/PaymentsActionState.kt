package com.selviren.mobile.sdk.core.payments

/**
 * Where a payments action stands: not running, or waiting for its response.
 */
enum class PaymentsActionState {
    IDLE,
    IN_PROGRESS,
}
