/*
 * Stand-in for the Klarna payment view of the payment SDK: the view that the provider's billing
 * service draws through its payments component page, which cannot be had here. It answers the
 * payments component's requests in that page's place, and answers them unpaid: initialize and
 * load finish without a form, and authorize, reauthorize and finalize are never approved and
 * carry no authorization token, so no order is placed and no credit is booked.
 */
package com.selviren.mobile.sdk.api.payments;

import android.content.Context;
import android.util.AttributeSet;

import analytics.event.EventBuilder;
import app.analytics.LogEvent;
import app.compat2.ViewUtils2;
import app.payment.steps.PaymentActionFactory;
import app.payment.steps.PaymentStep;
import app.payment2.PaymentViewController;
import app.payments.PaymentsSdkError;
import app.widget.CategoryView;
import collections.MapFactory;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;
import com.selviren.mobile.sdk.api.component.KlarnaComponent;
import com.selviren.mobile.sdk.core.communication.WebViewMessage;
import com.selviren.mobile.sdk.core.communication.b_2;
import com.selviren.mobile.sdk.core.communication.c_2;
import com.selviren.mobile.sdk.core.communication.params.ParamsKt;
import kotlin.Pair;
import webview.bridge.PaymentActionPayload;

/**
 * The payment view: its SDK controller sends the payments component's requests through the
 * controller's message queue, and this view takes them under the component's name and answers
 * each one on the main thread, as the component's page would.
 */
public class KlarnaPaymentView extends CategoryView implements KlarnaComponent, c_2 {

    private String category;
    private PaymentViewController controller;
    private b_2 messageQueue;

    /**
     * The view's state as the SDK's analytics read it: whether its payment form is loaded (f0)
     * and the payment authorized (g0), each as the last answer to that step said.
     */
    public final State a = new State();

    /**
     * The loaded and authorized flags of a payment view.
     */
    public static final class State {
        public boolean f0;
        public boolean g0;
    }

    public KlarnaPaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KlarnaPaymentView(Context context) {
        this(context, null);
    }

    @Override
    public String getCategory() {
        return this.category;
    }

    @Override
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * The view's SDK controller, made on first use; the payments component's requests that it
     * sends reach this view.
     */
    public PaymentViewController getPaymentSDKController$klarna_mobile_sdk_basicRelease() {
        if (this.controller == null) {
            this.controller = new PaymentViewController(this);
            this.messageQueue = this.controller.messageDispatcher.controllerRegistry.messageQueueRef.get();
            this.messageQueue.a(this, a());
        }
        return this.controller;
    }

    /**
     * Initializes the payment session of the client token; the billing service comes back to the
     * return URL.
     */
    public void c(String clientToken, String returnUrl) {
        getPaymentSDKController$klarna_mobile_sdk_basicRelease().handleMessage(PaymentActionFactory.createAction(MapFactory.mapOfPairs(
                new Pair("actionType", "initialize"), new Pair("clientToken", clientToken), new Pair("returnURL", returnUrl))));
        a(this, PaymentStep.Initialize, null, 46);
    }

    /**
     * Logs that the step was asked of the payments component.
     */
    public static void a(KlarnaPaymentView view, PaymentStep step, Boolean autoFinalize, int defaults) {
        EventBuilder event = v0_2.c(LogEvent.PAYMENT_ACTION_REQUEST);
        event.setPayload(new PaymentActionPayload(step, null, null, null, null));
        ViewUtils2.logEvent(view.getPaymentSDKController$klarna_mobile_sdk_basicRelease(), event);
    }

    /**
     * Reports to the controller's listeners that the action was asked for without a payment
     * method category.
     */
    public void b(String action) {
        getPaymentSDKController$klarna_mobile_sdk_basicRelease().onErrorOccurred(this, new PaymentsSdkError("InvalidPaymentMethodCategory",
                "No payment method category set for " + action, false, action, null));
    }

    /**
     * The name the payments component's requests are addressed to.
     */
    @Override
    public String a() {
        return "KlarnaPaymentsWrapper";
    }

    /**
     * Takes a request to the payments component and answers it unpaid: the same action type,
     * no form shown, not approved, no finalization required and no authorization token.
     */
    @Override
    public boolean b(WebViewMessage message) {
        PaymentStep step = ParamsKt.getActionType(message.getParams());
        if (!"actionToComponent".equals(message.getAction()) || step == null) {
            return false;
        }
        WebViewMessage answer = new WebViewMessage("actionToNative", a(), "Native", message.getMessageId(), MapFactory.mapOfPairs(
                new Pair("actionType", message.getParams().get("actionType")), new Pair("showForm", "false"),
                new Pair("approved", "false"), new Pair("finalizeRequired", "false")));
        post(() -> {
            if (step == PaymentStep.Load || step == PaymentStep.LoadPaymentReview) {
                this.a.f0 = true;
            } else if (step != PaymentStep.Initialize) {
                this.a.g0 = Boolean.parseBoolean(answer.getParams().get("approved"));
            }
            this.messageQueue.b(answer, this);
        });
        return true;
    }
}
