/*
 * Suspend lambda that snapshots a captured WebViewWrapper into two payloads of the receiver event.
 * Its bridge state goes into messageBridge and its instance id into webViewWrapper. Binding
 * through create and immediate execution through invoke match the other event lambdas.
 */
package analytics.event;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import com.selviren.mobile.sdk.core.webview.WebViewWrapper;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import suspend.SuspendLambda;

import functions.SuspendFunction2;

import webview.bridge.MessageBridgePayload;
import webview.bridge.WebViewWrapperPayload;

public final class SetWebViewStateCoroutine extends SuspendLambda implements SuspendFunction2 {
    public AnalyticsEvent session;
    /**
     * May be null; both payloads are still created, each holding null.
     */
    public final WebViewWrapper webViewHolder;

    public SetWebViewStateCoroutine(WebViewWrapper webViewWrapper, Continuation continuation) {
        super(continuation, 2);
        this.webViewHolder = webViewWrapper;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        s0_2.n(continuation, "completion");
        SetWebViewStateCoroutine setWebViewStateCoroutine = new SetWebViewStateCoroutine(this.webViewHolder, continuation);
        setWebViewStateCoroutine.session = (AnalyticsEvent) obj;
        return setWebViewStateCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetWebViewStateCoroutine setWebViewStateCoroutine = (SetWebViewStateCoroutine) create(obj, (Continuation) obj2);
        Unit invocationResult = Unit.INSTANCE;
        setWebViewStateCoroutine.invokeSuspend(invocationResult);
        return invocationResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AnalyticsEvent analyticsEvent = this.session;
        WebViewWrapper webViewWrapper = this.webViewHolder;
        // A new MessageBridgePayload is assigned even for a null wrapper, so an earlier bridge
        // payload is always replaced rather than kept.
        analyticsEvent.payloads.messageBridge = new MessageBridgePayload(webViewWrapper != null ? webViewWrapper.getBridgeState() : null);
        // Both values are read now, so later changes to the wrapper appear only if the lambda runs
        // again.
        WebViewWrapperPayload webViewWrapperPayload = new WebViewWrapperPayload(webViewWrapper != null ? webViewWrapper.getInstanceId() : null);
        analyticsEvent.payloads.webViewWrapper = webViewWrapperPayload;
        return Unit.INSTANCE;
    }
}
