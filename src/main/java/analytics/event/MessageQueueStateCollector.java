/*
 * Coroutine lambda that records state read from a captured a_2 object into the
 * messageQueueController section of an AnalyticsEvent. create binds the event to a fresh instance
 * that shares the same a_2, and invoke runs the body once with Unit.
 */
package analytics.event;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import kotlin.ResultKt;

import kotlin.Unit;

import com.selviren.mobile.sdk.core.communication.a_2;

import kotlin.coroutines.Continuation;

import suspend.SuspendLambda;

import functions.Function2;

import webview.bridge.MessageQueueControllerPayload;

public final class MessageQueueStateCollector extends SuspendLambda implements Function2 {
    public AnalyticsEvent event;
    public final a_2 $communication;

    public MessageQueueStateCollector(a_2 communicationBridge, Continuation continuation) {
        super(continuation, 2);
        this.$communication = communicationBridge;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((MessageQueueStateCollector) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        s0_2.n(completion, "completion");
        MessageQueueStateCollector messageQueueStateCollector = new MessageQueueStateCollector(this.$communication, completion);
        messageQueueStateCollector.event = (AnalyticsEvent) obj;
        return messageQueueStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AnalyticsEvent analyticsEvent = this.event;
        a_2 communicationBridge = this.$communication;
        // The c() result and the boxed e() result fill the first two arguments, and the third is
        // always null. With a null a_2, all three are null, but the section is still set and
        // replaces any earlier one.
        analyticsEvent.payloads.messageQueueController = new MessageQueueControllerPayload(communicationBridge != null ? communicationBridge.c() : null, communicationBridge != null ? Boolean.valueOf(communicationBridge.e()) : null, null);
        return Unit.INSTANCE;
    }
}
