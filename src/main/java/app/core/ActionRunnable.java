/*
 * Runs one of several small jobs chosen by an integer type, casting receiver, subject and argument
 * to whatever that job needs. Types 0 to 2 deliver results: a typeface to a holder's callback, a
 * value to a ResultCallback, or a Callable's result sent back through a Handler as a new type-1
 * instance. Types 3 and 4 replay lifecycle callbacks up to a recorded state. Type 5 drives an app
 * bar fling one frame at a time, and type 6 hands a view to a content layout handler. Any other
 * type routes an intent's data URI to a navigation destination, retrying until the navigation host
 * can be found.
 */
package app.core;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.OverScroller;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.e0_2;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.material.appbar.AppBarLayout;

import behavior.AppBarScrollBehavior;

import callback.CallbackWithHandler;

import content.ContentLayoutHandler;

import de.elvano.mgmobile.MainActivity;
import de.elvano.mgmobile.R;


import lifecyclehost.FragmentState;
import lifecyclehost.LifecycleState;


import app.ui.SnackbarMessage;

import androidx.navigation.NavController;

import androidx.navigation.Navigation;

import api.repository.CouponViewModel;
import api.repository.PagedRequestTask;

import result.ResultCallback;

import app.compat.c_2;
import app.compat.TypefaceHolder;

import app.coupon.ui.EventViewModel;
import app.coupon.ui.ResultObserver;

import viewutil.ViewAnimationHelper;

import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * Runnable that performs one of several small tasks, selected by {@code type}.
 */
public final class ActionRunnable implements Runnable {
    /**
     * The meaning of receiver, subject and argument depends on type; for example type 2 expects a
     * Handler, a Callable and a ResultCallback, and the default branch expects the MainActivity,
     * the Intent and a Handler used for retries.
     */
    public final int type;
    public final Object receiver;
    public final Object subject;
    public final Object argument;

    public ActionRunnable(int type, Object receiver, Object subject, Object argument) {
        this.type = type;
        this.receiver = receiver;
        this.subject = subject;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object argument = this.argument;
        Object subject = this.subject;
        Bundle bundle = null;
        switch (this.type) {
            case 0:
                TypefaceHolder typefaceHolder = (TypefaceHolder) subject;
                Typeface typeface = (Typeface) argument;
                // The holder's value may be null, and then the typeface is dropped with no call.
                CallbackWithHandler callbackWithHandler = (CallbackWithHandler) typefaceHolder.value;
                if (callbackWithHandler != null) {
                    callbackWithHandler.onTypefaceRetrieved(typeface);
                    return;
                }
                return;
            // Passes the argument unchanged to the ResultCallback; type 2 posts instances of this
            // case so that the callback runs on the Handler's thread.
            case 1:
                ((ResultCallback) subject).onResult(argument);
                return;
            case 2:
                // Any exception thrown by call is swallowed, so the callback then receives null.
                // The result is wrapped in a type-1 instance and posted to the Handler, so the
                // ResultCallback runs on the Handler's thread rather than the one running this
                // task.
                Object callResult = null;
                try {
                    callResult = ((Callable) subject).call();
                } catch (Exception ignored) {
                }
                ((Handler) this.receiver).post(new ActionRunnable(1, this, (ResultCallback) argument, callResult));
                return;
            case 3:
                LifecycleState lifecycleState = (LifecycleState) this.receiver;
                // The callback calls are replayed in ascending order, up to the level already
                // reached: state 1 gives only onCreate, state 3 gives onCreate, onStart and
                // onResume. The saved bundle is looked up under the argument key and stays null if
                // nothing was saved.
                int i = lifecycleState.state;
                if (i > 0) {
                    LifecycleCallback lifecycleCallback = (LifecycleCallback) subject;
                    Bundle savedState = lifecycleState.savedState;
                    if (savedState != null) {
                        bundle = savedState.getBundle((String) argument);
                    }
                    lifecycleCallback.onCreate(bundle);
                }
                if (lifecycleState.state >= 2) {
                    ((LifecycleCallback) subject).onStart();
                }
                if (lifecycleState.state >= 3) {
                    ((LifecycleCallback) subject).onResume();
                }
                if (lifecycleState.state >= 4) {
                    ((LifecycleCallback) subject).onStop();
                }
                if (lifecycleState.state >= 5) {
                    ((LifecycleCallback) subject).getClass();
                    return;
                }
                return;
            case 4:
                // Same replay as type 3, but the state level and the saved bundle come from a
                // FragmentState.
                FragmentState fragmentState = (FragmentState) this.receiver;
                int i2 = fragmentState.state;
                if (i2 > 0) {
                    LifecycleCallback fragmentCallback = (LifecycleCallback) subject;
                    Bundle fragmentSavedState = fragmentState.savedState;
                    if (fragmentSavedState != null) {
                        bundle = fragmentSavedState.getBundle((String) argument);
                    }
                    fragmentCallback.onCreate(bundle);
                }
                if (fragmentState.state >= 2) {
                    ((LifecycleCallback) subject).onStart();
                }
                if (fragmentState.state >= 3) {
                    ((LifecycleCallback) subject).onResume();
                }
                if (fragmentState.state >= 4) {
                    ((LifecycleCallback) subject).onStop();
                }
                if (fragmentState.state >= 5) {
                    ((LifecycleCallback) subject).getClass();
                    return;
                }
                return;
            case 5:
                // A null view ends the fling without work, and so does a behavior whose scroller
                // is null.
                View view = (View) argument;
                if (view != null) {
                    AppBarScrollBehavior appBarScrollBehavior = (AppBarScrollBehavior) this.receiver;
                    OverScroller overScroller = appBarScrollBehavior.scroller;
                    if (overScroller != null) {
                        // While the scroller still reports motion, its current Y is applied as the
                        // offset and this same runnable is reposted for the next animation frame,
                        // so the fling advances once per frame until computeScrollOffset returns
                        // false.
                        if (overScroller.computeScrollOffset()) {
                            appBarScrollBehavior.onFlingOffset((CoordinatorLayout) subject, view, appBarScrollBehavior.scroller.getCurrY());
                            ViewAnimationHelper.postOnAnimation(view, this);
                            return;
                        } else {
                            // Once the fling has finished, the behavior's F is called with the
                            // layout and the bar, and a bar that lifts on scroll has its lifted
                            // state set from shouldLift.
                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) subject;
                            AppBarScrollBehavior baseBehavior = appBarScrollBehavior;
                            AppBarLayout appBarLayout = (AppBarLayout) view;
                            baseBehavior.F(coordinatorLayout, appBarLayout);
                            if (appBarLayout.isLiftOnScroll()) {
                                appBarLayout.setLifted(AppBarScrollBehavior.shouldLift(AppBarScrollBehavior.C(coordinatorLayout)));
                            }
                            return;
                        }
                    }
                    return;
                }
                return;
            // Passes the subject view and the argument FrameLayout straight to the content layout
            // handler.
            case 6:
                ((ContentLayoutHandler) this.receiver).apply((View) subject, (FrameLayout) argument);
                return;
            default:
                // Intents with no data, or with a data URI that has no scheme, are ignored.
                MainActivity mainActivity = (MainActivity) this.receiver;
                Uri data = ((Intent) subject).getData();
                if (data != null && data.getScheme() != null) {
                    NavController navController;
                    // findNavController throws IllegalStateException while the navigation host
                    // does not exist yet, so the catch reposts this runnable on the argument
                    // Handler after 100 ms; each retry reruns the whole branch, including the URI
                    // checks, until the lookup succeeds.
                    try {
                        navController = Navigation.findNavController(mainActivity, R.id.nav_host_fragment);
                    } catch (IllegalStateException ignored) {
                        // The navigation host is not available yet; try again shortly.
                        ((Handler) argument).postDelayed(this, 100L);
                        return;
                    }
                    // Custom-scheme links either open the payment destination, chosen by their
                    // last path segment, or start a checksum lookup; https links are read as
                    // coupon links, and any other scheme does nothing.
                    if (data.getScheme().equals("mgmobile")) {
                        if ("Klarna".equals(data.getLastPathSegment())) {
                            // A missing client_token becomes an empty string, and a missing or
                            // empty amount_key becomes 0; amount_key=3 gives amountKey 3.
                            String clientToken = data.getQueryParameter("client_token");
                            if (clientToken == null) {
                                clientToken = "";
                            }
                            String amountKeyParameter = data.getQueryParameter("amount_key");
                            int amountKey = (amountKeyParameter == null || amountKeyParameter.equals("")) ? 0 : Integer.parseInt(amountKeyParameter);
                            // The values pass through a map and are then copied into the bundle
                            // under the same keys, clientToken and amountKey.
                            HashMap klarnaArgs = new HashMap();
                            klarnaArgs.put("clientToken", clientToken);
                            klarnaArgs.put("amountKey", Integer.valueOf(amountKey));
                            Bundle klarnaBundle = new Bundle();
                            if (klarnaArgs.containsKey("clientToken")) {
                                klarnaBundle.putString("clientToken", (String) klarnaArgs.get("clientToken"));
                            }
                            if (klarnaArgs.containsKey("amountKey")) {
                                klarnaBundle.putInt("amountKey", ((Integer) klarnaArgs.get("amountKey")).intValue());
                            }
                            navController.navigate(R.id.action_global_klarnaFragment, klarnaBundle, null);
                            return;
                        }
                        // Both code_checksum and code_hash must be present; if either one is
                        // missing, the link does nothing.
                        String codeChecksum = data.getQueryParameter("code_checksum");
                        String codeHash = data.getQueryParameter("code_hash");
                        if (codeChecksum != null && codeHash != null) {
                            // The loading dialog with its progress bar stays on screen while the
                            // request runs; the ResultObserver is given the dialog and the nav
                            // controller along with this runnable.
                            c5.b_2 dialogBuilder = new c5.b_2(mainActivity, 0);
                            dialogBuilder.setMessage(R.string.activity_checksum_request_loading);
                            dialogBuilder.setView(new ProgressBar(mainActivity));
                            Dialog dialog = dialogBuilder.create();
                            dialog.show();
                            CouponViewModel couponViewModel = mainActivity.viewModel.apiRepository;
                            e0_2 checksumResult = a0.f_2.j(couponViewModel);
                            // The request runs on the view model's executor, not on this thread.
                            // Its result reaches the activity through the b0_2 observed below.
                            couponViewModel.executor.execute(new PagedRequestTask(couponViewModel, codeChecksum, codeHash, checksumResult, 2));
                            checksumResult.e(mainActivity, new ResultObserver(0, this, dialog, navController));
                            return;
                        }
                        return;
                    }
                    // Any https link is read as a coupon link whose id follows the last underscore
                    // of the final path segment; for example summer_sale_1234 gives couponId 1234.
                    if (data.getScheme().equals("https")) {
                        String lastPathSegment = data.getLastPathSegment();
                        if (lastPathSegment != null) {
                            // lastIndexOf returns -1 when there is no underscore, so the whole
                            // segment is parsed and 987 gives 987. A segment whose last underscore
                            // is its first character, such as _42, skips parsing.
                            int lastIndexOf = lastPathSegment.lastIndexOf("_");
                            if (lastIndexOf != 0) {
                                try {
                                    long couponId = Long.parseLong(lastPathSegment.substring(lastIndexOf + 1));
                                    HashMap couponArgs = new HashMap();
                                    couponArgs.put("couponId", Long.valueOf(couponId));
                                    Bundle couponBundle = new Bundle();
                                    if (couponArgs.containsKey("couponId")) {
                                        couponBundle.putLong("couponId", ((Long) couponArgs.get("couponId")).longValue());
                                    }
                                    navController.navigate(R.id.action_global_nav_coupon_detail, couponBundle, null);
                                    return;
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        ((EventViewModel) new c_2(mainActivity).get(EventViewModel.class)).postEvent(new SnackbarMessage(R.string.intent_url_wrong));
                    }
                }
                return;
        }
    }
}
