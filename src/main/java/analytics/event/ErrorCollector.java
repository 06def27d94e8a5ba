/*
 * Coroutine lambda that attaches an error section, built from a captured name and error message,
 * to an AnalyticsEvent, but only when the event is logged at error level. create binds the event
 * to a fresh instance with the same captured strings, and invoke runs the body once.
 */
package analytics.event;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import kotlin.ResultKt;

import app.analytics.LogLevel;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import suspend.SuspendLambda;

import functions.Function2;

import webview.bridge.ErrorPayload;

public final class ErrorCollector extends SuspendLambda implements Function2 {
    public AnalyticsEvent event;
    public final String $name;
    public final String $errorMessage;

    public ErrorCollector(String str, String str2, Continuation continuation) {
        super(continuation, 2);
        this.$name = str;
        this.$errorMessage = str2;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((ErrorCollector) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        s0_2.n(completion, "completion");
        ErrorCollector errorCollector = new ErrorCollector(this.$name, this.$errorMessage, completion);
        errorCollector.event = (AnalyticsEvent) obj;
        return errorCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AnalyticsEvent analyticsEvent = this.event;
        // The level is compared by reference. For any other level, the event's existing error
        // section, whether set or null, is left unchanged.
        if (analyticsEvent.level == LogLevel.Error) {
            ErrorPayload errorPayload = new ErrorPayload(this.$name, this.$errorMessage);
            analyticsEvent.payloads.error = errorPayload;
        }
        return Unit.INSTANCE;
    }
}
