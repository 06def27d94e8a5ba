/*
 * Suspend lambda that fills the webView payload with the current page URL and a hash string of the
 * web view held by a captured FontProvider. It has no receiver field: it reaches the payloads
 * through the provider's builder, so the scope argument passed to create does not affect the
 * result.
 */
package analytics.event;

import android.webkit.WebView;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import suspend.SuspendLambda;

import functions.SuspendFunction2;

import text.StringExtensionsKt;

import webview.bridge.WebViewPayload;

public final class SetWebViewInfoCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final FontProvider host;

    public SetWebViewInfoCoroutine(FontProvider fontProvider, Continuation continuation) {
        super(continuation, 2);
        this.host = fontProvider;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        s0_2.n(continuation, "completion");
        SetWebViewInfoCoroutine setWebViewInfoCoroutine = new SetWebViewInfoCoroutine(this.host, continuation);
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return setWebViewInfoCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetWebViewInfoCoroutine setWebViewInfoCoroutine = (SetWebViewInfoCoroutine) create(obj, (Continuation) obj2);
        Unit invocationResult = Unit.INSTANCE;
        setWebViewInfoCoroutine.invokeSuspend(invocationResult);
        return invocationResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        FontProvider fontProvider = this.host;
        AnalyticsEventPayloads analyticsEventPayloads = fontProvider.builder.payloads;
        WebView webView = fontProvider.webViewWrapper.getWebView();
        String url;
        String uri = (webView == null || (url = webView.getUrl()) == null) ? null : StringExtensionsKt.replaceAll(url, "file://", "");
        // The id is the decimal text of hashCode, for example 12345678 becomes "12345678", and it
        // is null when there is no web view.
        String valueOf = webView != null ? String.valueOf(webView.hashCode()) : null;
        analyticsEventPayloads.webView = new WebViewPayload(uri, valueOf);
        return Unit.INSTANCE;
    }
}
