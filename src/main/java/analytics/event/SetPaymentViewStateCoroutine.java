/*
 * Suspend lambda that records the state of a captured CategoryView into the receiver event's
 * paymentView payload and replaces any earlier value. The same create/invoke binding as the other
 * event lambdas applies.
 */
package analytics.event;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentView;

import kotlin.ResultKt;

import app.widget.CategoryView;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import suspend.SuspendLambda;

import functions.SuspendFunction2;

import webview.bridge.PaymentViewPayload;

public final class SetPaymentViewStateCoroutine extends SuspendLambda implements SuspendFunction2 {
    public AnalyticsEvent session;
    public final CategoryView view;

    public SetPaymentViewStateCoroutine(CategoryView categoryView, Continuation continuation) {
        super(continuation, 2);
        this.view = categoryView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        s0_2.n(continuation, "completion");
        SetPaymentViewStateCoroutine setPaymentViewStateCoroutine = new SetPaymentViewStateCoroutine(this.view, continuation);
        setPaymentViewStateCoroutine.session = (AnalyticsEvent) obj;
        return setPaymentViewStateCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetPaymentViewStateCoroutine setPaymentViewStateCoroutine = (SetPaymentViewStateCoroutine) create(obj, (Continuation) obj2);
        Unit invocationResult = Unit.INSTANCE;
        setPaymentViewStateCoroutine.invokeSuspend(invocationResult);
        return invocationResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AnalyticsEventPayloads analyticsEventPayloads = this.session.payloads;
        CategoryView categoryView = this.view;
        // With a null view, the category and both flag fields of the payload are null.
        String category = categoryView != null ? categoryView.getCategory() : null;
        // The view is cast to a concrete payment view class to read boolean fields of its a
        // member; a CategoryView of any other class throws ClassCastException here.
        Boolean bool = categoryView != null ? Boolean.valueOf(((KlarnaPaymentView) categoryView).a.f0) : null;
        // The two flags are read separately from the same view. The fourth field is always
        // Boolean.FALSE, with or without a view.
        analyticsEventPayloads.paymentView = new PaymentViewPayload(category, bool, categoryView != null ? Boolean.valueOf(((KlarnaPaymentView) categoryView).a.g0) : null, Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
