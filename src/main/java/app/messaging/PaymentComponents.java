/*
 * Value holder for the payment view, its WebView and a list of callbacks, with both views held
 * only weakly so that this object does not keep them alive. The getters unwrap the references, and
 * equals, hashCode and toString are built from the three fields.
 */
package app.messaging;

import android.webkit.WebView;

import app.widget.CategoryView;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import java.lang.ref.WeakReference;
import java.util.List;

public final class PaymentComponents {
    /**
     * Any of the three fields may be null; NativeMessageBridge starts with an instance in which
     * all three are null.
     */
    public final WeakReference<CategoryView> paymentViewRef;
    public final WeakReference<WebView> webViewRef;
    public final List<?> callbacks;

    public PaymentComponents(WeakReference<CategoryView> paymentViewRef, WeakReference<WebView> webViewRef, List<?> callbacks) {
        this.paymentViewRef = paymentViewRef;
        this.webViewRef = webViewRef;
        this.callbacks = callbacks;
    }

    /**
     * Returns null both when no reference was given and when the view has already been collected.
     */
    public final CategoryView getPaymentView() {
        WeakReference<CategoryView> ref = this.paymentViewRef;
        CategoryView view;
        if (ref != null) {
            view = ref.get();
        } else {
            view = null;
        }

        return view;
    }

    public final WebView getWebView() {
        WeakReference<WebView> ref = this.webViewRef;
        WebView webView;
        if (ref != null) {
            webView = ref.get();
        } else {
            webView = null;
        }

        return webView;
    }

    /**
     * Passes the WeakReference objects themselves to s0_2.e for each field, not the views they
     * point to.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PaymentComponents) {
                PaymentComponents components = (PaymentComponents) other;

                WeakReference<CategoryView> otherPaymentViewRef = components.paymentViewRef;
                if (s0_2.e(this.paymentViewRef, otherPaymentViewRef) && s0_2.e(this.webViewRef, components.webViewRef) && s0_2.e(this.callbacks, components.callbacks)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Computes (h(paymentViewRef) * 31 + h(webViewRef)) * 31 + h(callbacks), where a null field
     * counts as 0. With only webViewRef set and its hash equal to 5, the result is (0 + 5) * 31 +
     * 0 = 155.
     */
    @Override
    public final int hashCode() {

        WeakReference<CategoryView> ref = this.paymentViewRef;
        int callbacksHash = 0;
        int result;
        if (ref != null) {
            result = ref.hashCode();
        } else {
            result = 0;
        }

        result *= 31;

        WeakReference<WebView> webRef = this.webViewRef;
        int webHash;
        if (webRef != null) {
            webHash = webRef.hashCode();
        } else {
            webHash = 0;
        }

        webHash = (result + webHash) * 31;


        List<?> callbackList = this.callbacks;
        if (callbackList != null) {
            callbacksHash = callbackList.hashCode();
        }

        return webHash + callbacksHash;
    }

    @Override
    public final String toString() {
        return "PaymentComponents(paymentViewRef=" + this.paymentViewRef + ", webViewRef=" + this.webViewRef + ", callbacks=" + this.callbacks + ")";
    }


}
