/*
 * Suspend lambda that sets the receiver event's paymentsError payload to a captured
 * PaymentsErrorPayload and replaces any earlier one. As with the other event lambdas, create makes
 * a copy bound to the given event and continuation, and invoke runs that copy's body immediately
 * and returns Unit.
 */
package analytics.event;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import suspend.SuspendLambda;

import functions.SuspendFunction2;

import webview.bridge.PaymentsErrorPayload;

public final class SetConfigCoroutine extends SuspendLambda implements SuspendFunction2 {
    public AnalyticsEvent session;
    /**
     * Not null-checked, so a null here clears the paymentsError slot when the lambda runs.
     */
    public final PaymentsErrorPayload config;

    public SetConfigCoroutine(PaymentsErrorPayload paymentsErrorPayload, Continuation continuation) {
        super(continuation, 2);
        this.config = paymentsErrorPayload;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        s0_2.n(continuation, "completion");
        SetConfigCoroutine setConfigCoroutine = new SetConfigCoroutine(this.config, continuation);
        setConfigCoroutine.session = (AnalyticsEvent) obj;
        return setConfigCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetConfigCoroutine setConfigCoroutine = (SetConfigCoroutine) create(obj, (Continuation) obj2);
        Unit invocationResult = Unit.INSTANCE;
        setConfigCoroutine.invokeSuspend(invocationResult);
        return invocationResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Only this one slot changes; every other payload of the event is left as it was.
        this.session.payloads.paymentsError = this.config;
        return Unit.INSTANCE;
    }
}
