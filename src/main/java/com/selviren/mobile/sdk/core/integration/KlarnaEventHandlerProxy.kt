package com.selviren.mobile.sdk.core.integration

import com.selviren.mobile.sdk.api.KlarnaEventHandler
import com.selviren.mobile.sdk.api.component.KlarnaComponent
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentView
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate

/**
 * Holds weak references to the [KlarnaEventHandler] and the [KlarnaComponent].
 */
internal class KlarnaEventHandlerProxy(
    view: KlarnaPaymentView?
) {

    /**
     * The weak reference to the [KlarnaEventHandler]
     */
    var eventHandlerRef by WeakReferenceDelegate<KlarnaEventHandler>(null)

    /**
     * The weak reference to the [KlarnaComponent]
     */
    val klarnaComponentRef by WeakReferenceDelegate<KlarnaComponent>(view)
}
