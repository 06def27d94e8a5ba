/*
 * Suspend lambda that rebuilds the receiver event's SDK payload from a captured BaseProductInfo
 * through EncoderConfig.create. It replaces the payload that InitSessionCoroutine built from the
 * default adapter. Binding and immediate execution follow the create/invoke pattern of the other
 * event lambdas.
 */
package analytics.event;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import kotlin.ResultKt;

import barcode.encoding.EncoderConfig;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import suspend.SuspendLambda;

import functions.SuspendFunction2;

import payments.BaseProductInfo;

import webview.bridge.SdkPayload;

public final class SetDeviceCoroutine extends SuspendLambda implements SuspendFunction2 {
    public AnalyticsEvent session;
    public final BaseProductInfo source;

    public SetDeviceCoroutine(BaseProductInfo baseProductInfo, Continuation continuation) {
        super(continuation, 2);
        this.source = baseProductInfo;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        s0_2.n(continuation, "completion");
        SetDeviceCoroutine setDeviceCoroutine = new SetDeviceCoroutine(this.source, continuation);
        setDeviceCoroutine.session = (AnalyticsEvent) obj;
        return setDeviceCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetDeviceCoroutine setDeviceCoroutine = (SetDeviceCoroutine) create(obj, (Continuation) obj2);
        Unit invocationResult = Unit.INSTANCE;
        setDeviceCoroutine.invokeSuspend(invocationResult);
        return invocationResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AnalyticsEventPayloads analyticsEventPayloads = this.session.payloads;
        // The conversion runs when the lambda runs, so it reflects the source at that moment
        // rather than at construction.
        SdkPayload sdkPayload = EncoderConfig.create(this.source);
        // getClass serves only as a null check: a null payloads holder throws NullPointerException
        // here before any assignment.
        analyticsEventPayloads.getClass();
        analyticsEventPayloads.sdk = sdkPayload;
        return Unit.INSTANCE;
    }
}
