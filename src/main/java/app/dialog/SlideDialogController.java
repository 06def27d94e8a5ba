/*
 * Controls a dialog that hosts a web view and slides it vertically with a translationY animation.
 * On show, SlideShowListener calls animateSlide to slide in, and SlideClickListener calls it to
 * slide out. AnimationDismissListener dismisses the dialog once a slide-out ends. The parent
 * component is held in a WeakRefDelegate, as in SdkComponentHolder.
 */
package app.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.webkit.WebView;

import app.analytics.AnalyticsManager;
import app.compat2.ViewUtils2;
import app.json.WeakRefDelegate;
import app.messaging.NativeMessageBridge;
import app.messaging.ComponentGroup;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import ui.component.AppComponent;

public final class SlideDialogController implements AppComponent {
    public static final KProperty[] $$delegatedProperties;
    private static final long ANIMATION_DURATION = 250;
    /**
     * Default slide offset in pixels when no offset is given; its sign is flipped for the top
     * position.
     */
    private static final float DIFFERENCE_TO_HIDE_DIAL = -500.0f;
    public final AnimationDismissListener dismissListener;
    /**
     * Set by the owning code; isShowing and the dismissals do nothing while it is null.
     */
    public Dialog dialog;
    public final WeakRefDelegate delegate;
    public final NativeMessageBridge nativeFunctions;
    /**
     * Identifier used to look up the web view to animate each time animateSlide runs.
     */
    public final int webViewId;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SlideDialogController.class), "parentComponent",
                "getParentComponent()Lcom/selviren/mobile/sdk/core/di/SdkComponent;");
        properties[0] = reference;
        $$delegatedProperties = properties;
    }

    public SlideDialogController(NativeMessageBridge nativeFunctionsController, int i) {
        s0_2.n(nativeFunctionsController, "nativeFunctionsController");
        this.nativeFunctions = nativeFunctionsController;
        this.webViewId = i;
        this.delegate = new WeakRefDelegate();
        this.dismissListener = new AnimationDismissListener(this);
    }

    /**
     * Slides the web view in (z false) or out (z true). Example with no offset: "top" turns -500
     * into 500, so slide-in goes from 500 to 0; for any other position it goes from -500 to 0.
     * Slide-out reverses these endpoints, and "full" skips the animation and dismisses at once.
     */
    public static final void animateSlide(SlideDialogController slideDialogController, String str, boolean z, Float f) {
        slideDialogController.getClass();
        com.selviren.mobile.sdk.core.webview.WebViewWrapper currentWebView = com.selviren.mobile.sdk.core.webview.i_2.d.a().a(slideDialogController.webViewId);
        // The view is null when no wrapper is registered for webViewId.
        WebView view = currentWebView != null ? currentWebView.getWebView() : null;
        float floatValue = f != null ? f.floatValue() : DIFFERENCE_TO_HIDE_DIAL;
        if (s0_2.e(str, "top")) {
            floatValue = -floatValue;
        }
        float f2 = 0.0f;
        // When hiding, animate from the resting position to the offset instead
        if (z) {
            if (s0_2.e(str, "full")) {
                Dialog dialog = slideDialogController.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            }
            f2 = floatValue;
            floatValue = 0.0f;
        }
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, "translationY", floatValue, f2);
        ofFloat.setDuration(ANIMATION_DURATION);
        ofFloat.start();
        // Only slide-outs attach the dismiss listener, so the dialog closes once the slide-out has
        // finished.
        if (z) {
            ofFloat.addListener(slideDialogController.dismissListener);
        }
    }

    @Override
    public app.analytics.SdkComponentHolder getAnalyticsManager() {
        return ViewUtils2.findAnalyticsManager(this);
    }

    @Override
    public ComponentGroup getOptionsController() {
        return ViewUtils2.findOptionsController(this);
    }

    @Override
    public AppComponent getParentComponent() {
        return (AppComponent) this.delegate.getValue(this, $$delegatedProperties[0]);
    }

    /**
     * Returns false while no dialog is held.
     */
    public final boolean isShowing() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    @Override
    public void setParentComponent(AppComponent parentComponent) {
        this.delegate.setValue(this, $$delegatedProperties[0], parentComponent);
    }
}
