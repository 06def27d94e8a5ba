package analytics.event;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import app.analytics.LogLevel;
import app.sync.NetworkListener;
import app.widget.CategoryView;
import com.selviren.mobile.sdk.core.communication.WebViewMessage;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import webview.bridge.BridgePayload;
import webview.bridge.PaymentViewPayload;
import webview.bridge.WebViewPayload;

/**
 * Collects what an analytics event should carry. The event itself is made only when it is built:
 * the first step creates it with its metadata, device, merchant and SDK sections, and every later
 * step fills in one more part, in the order they were added.
 */
public final class EventBuilder {
    public final String name;
    public final LogLevel level;
    public final NetworkListener<Object, Object> create;
    public final ArrayList<Function2<Object, Object, Object>> steps = new ArrayList<>();

    public EventBuilder(String name, LogLevel level) {
        this.name = name;
        this.level = level;
        this.create = new InitSessionCoroutine(name, level, null);
    }

    public final EventBuilder addStep(Function2<Object, Object, Object> step) {
        this.steps.add(step);
        return this;
    }

    public final EventBuilder addParam(Pair param) {
        return addStep(new PutMetaCoroutine(param, null));
    }

    public final EventBuilder addProperty(Pair property) {
        return addParam(property);
    }

    public final EventBuilder putParam(Pair param) {
        return addParam(param);
    }

    public final EventBuilder withParams(Map params) {
        return addStep(new PutAllCoroutine(params, null));
    }

    public final EventBuilder setData(Map params) {
        return withParams(params);
    }

    public final EventBuilder setSessionId(String sessionId) {
        return addParam(new Pair("sessionId", sessionId));
    }

    public final EventBuilder setPageId(String pageId) {
        return addParam(new Pair("pageId", pageId));
    }

    public final EventBuilder withPayload(BridgePayload payload) {
        return addStep(new AddModuleCoroutine(payload, null));
    }

    public final EventBuilder setPayload(BridgePayload payload) {
        return withPayload(payload);
    }

    public final EventBuilder withActionParams(BridgePayload payload) {
        return withPayload(payload);
    }

    public final EventBuilder setFullscreenConfiguration(BridgePayload payload) {
        return withPayload(payload);
    }

    public final EventBuilder addResultListener(BridgePayload payload) {
        return withPayload(payload);
    }

    public final EventBuilder setConfig(SetConfigCoroutine step) {
        return addStep(step);
    }

    public final EventBuilder setDevice(SetDeviceCoroutine step) {
        return addStep(step);
    }

    /**
     * Records the payment view's category, or null without a view.
     */
    public final EventBuilder withPaymentView(CategoryView paymentView) {
        String category = paymentView != null ? paymentView.getCategory() : null;
        return withPayload(new PaymentViewPayload(category, null, null, Boolean.FALSE));
    }

    public final EventBuilder setView(CategoryView paymentView) {
        return withPaymentView(paymentView);
    }

    public final EventBuilder withMessage(WebViewMessage message) {
        return addStep(new WebViewMessageCollector(message, null));
    }

    public final EventBuilder setMessage(WebViewMessage message) {
        return withMessage(message);
    }

    /**
     * Records the web view's page (without the file scheme) and its instance, or nulls without a
     * web view.
     */
    public final EventBuilder withWebView(WebView webView) {
        String url = webView != null ? webView.getUrl() : null;
        String page = url != null ? url.replace("file://", "") : null;
        String instanceId = webView != null ? String.valueOf(webView.hashCode()) : null;
        return withPayload(new WebViewPayload(page, instanceId));
    }

    public final EventBuilder setWebView(WebView webView) {
        return withWebView(webView);
    }

    /**
     * Builds the event: a suspending call that completes with the {@link AnalyticsEvent}.
     */
    public final Object build(Continuation completion) {
        ResumeContinuation continuation = new ResumeContinuation(this, completion);
        continuation.pending = this;
        return resume(continuation);
    }

    /**
     * Runs the build from where the continuation stopped: label 0 creates the event, label 1
     * starts the steps, label 2 goes on with the step after the one that suspended.
     */
    public final Object resume(ResumeContinuation continuation) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        continuation.label &= Integer.MAX_VALUE;
        Object result = continuation.result;
        switch (continuation.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                continuation.label = 1;
                result = this.create.invoke(continuation);
                if (result == suspended) {
                    return suspended;
                }
                // fall through with the new event
            case 1:
                ResultKt.throwOnFailure(result);
                continuation.session = (AnalyticsEvent) result;
                continuation.iterator = this.steps.iterator();
                break;
            case 2:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        Iterator iterator = continuation.iterator;
        while (iterator.hasNext()) {
            Function2<Object, Object, Object> step = (Function2<Object, Object, Object>) iterator.next();
            continuation.label = 2;
            if (step.invoke(continuation.session, continuation) == suspended) {
                return suspended;
            }
        }
        return continuation.session;
    }
}
