/*
 * Coroutine lambda that copies a captured WebViewMessage's action, sender, receiver, params and
 * message id into the webViewMessage section of an AnalyticsEvent. create binds the event to a
 * fresh instance holding the same message, and invoke runs the body once.
 */
package analytics.event;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import kotlin.ResultKt;

import kotlin.Unit;

import com.selviren.mobile.sdk.core.communication.WebViewMessage;

import kotlin.coroutines.Continuation;

import suspend.SuspendLambda;

import functions.Function2;

import webview.bridge.WebViewMessagePayload;

public final class WebViewMessageCollector extends SuspendLambda implements Function2 {
    public AnalyticsEvent event;
    public final WebViewMessage $message;

    public WebViewMessageCollector(WebViewMessage webViewMessage, Continuation continuation) {
        super(continuation, 2);
        this.$message = webViewMessage;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((WebViewMessageCollector) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        s0_2.n(completion, "completion");
        WebViewMessageCollector webViewMessageCollector = new WebViewMessageCollector(this.$message, completion);
        webViewMessageCollector.event = (AnalyticsEvent) obj;
        return webViewMessageCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Each getter is guarded on its own, so a null message yields a section of five nulls
        // instead of an exception, and the new section always replaces any earlier one.
        this.event.payloads.webViewMessage = new WebViewMessagePayload(this.$message != null ? this.$message.getAction() : null, this.$message != null ? this.$message.getSender() : null, this.$message != null ? this.$message.getReceiver() : null, this.$message != null ? this.$message.getParams() : null, this.$message != null ? this.$message.getMessageId() : null);
        return Unit.INSTANCE;
    }
}
