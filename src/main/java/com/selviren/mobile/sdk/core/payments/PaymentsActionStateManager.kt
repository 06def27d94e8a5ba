package com.selviren.mobile.sdk.core.payments

import com.selviren.mobile.sdk.core.constants.PaymentsActions
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.payments.di.PaymentsDependencyContainerImpl
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate

/**
 * Manager class that keeps the state of every [PaymentsActions] action.
 */
internal class PaymentsActionStateManager(impl: PaymentsDependencyContainerImpl?) {

    /**
     * Weak-reference to the [DependencyContainer] holding the controllers.
     */
    val dependencyContainer: DependencyContainer? by WeakReferenceDelegate(impl)

    /**
     * Holds an entry for every PaymentsActions value from construction on, so a lookup of any
     * action finds a state unless its entry is later removed.
     */
    val actionStates: MutableMap<PaymentsActions, PaymentsActionState> = mutableMapOf()

    init {
        // Every action starts as IDLE.
        PaymentsActions.values().forEach {
            actionStates[it] = PaymentsActionState.IDLE
        }
    }
}
