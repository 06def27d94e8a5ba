/*
 * Reacts to Klarna payment wrapper messages arriving over the WebView bridge. handle checks the
 * sender and requires a payment view and an actionType. It converts the type with actionOrdinal,
 * applies the optional showForm flag, then dispatches on the resulting index. For each live
 * listener, a finished step chains the next one through controller.handleMessage: initialize leads
 * to load, load to authorize, and authorize to finalize when required, while authorize and
 * finalize tokens start a KlarnaOrderTask. Every step branch logs a PAYMENT_ACTION_RESPONSE event,
 * and all but authorize do so through sendPaymentAction$default.
 */
package app.bridge;

import android.util.Log;

import androidx.fragment.app.q0_2;
import androidx.lifecycle.e0_2;

import api.repository.CouponViewModel;
import api.repository.KlarnaOrderTask;

import app.analytics.LogEvent;
import app.analytics.SdkComponentHolder;
import app.compat2.ViewUtils;
import app.compat2.ViewUtils2;
import app.klarna.KlarnaObserver;
import app.klarna.KlarnaViewModel;
import app.messaging.ComponentGroup;
import app.messaging.MessageHandler;
import app.messaging.NativeMessageBridge;
import app.json.Json;
import app.json.WeakRefDelegate;
import app.payment.steps.PaymentActionFactory;
import app.payment.steps.PaymentStep;
import app.payment2.Defaults;
import app.payment2.PaymentViewController;
import app.payment2.ResultState;
import app.payments.PaymentListener;
import app.payments.PaymentsSdkError;
import app.widget.CategoryView;
import analytics.event.EventBuilder;
import analytics.event.SetConfigCoroutine;
import kotlin.Pair;
import collections.MapFactory;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentView;
import com.selviren.mobile.sdk.core.communication.WebViewMessage;
import com.selviren.mobile.sdk.core.communication.params.ParamsKt;

import de.elvano.mgmobile.ui.klarna.KlarnaFragment;

import java.util.ArrayList;
import java.util.List;

import mb.m_2;
import mb.v_2;

import rb.h_2;

import ui.component.AppComponent;

import converters.PaymentStepConverter;

import util.ObjectValidator;

import webview.bridge.PaymentActionPayload;
import webview.bridge.PaymentsErrorPayload;

/**
 * Handles actionToNative and actionToComponent messages, and only those from
 * KlarnaPaymentsWrapper. For each action type it marks the step FINISHED on the controller,
 * notifies every live fragment in viewRefs and logs an analytics event. Listeners are cast to
 * KlarnaFragment, so any other PaymentListener in viewRefs throws ClassCastException.
 */
public final class PaymentMessageHandler implements MessageHandler, AppComponent {
   // Property references used by the delegated parentComponent and paymentView properties
   public static final h_2[] $$delegatedProperties;
   /**
    * Source of paymentView, webView and step results; handle also writes its initialized and
    * isDetached flags.
    */
   public final PaymentViewController controller;
   public final WeakRefDelegate parentComponentProperty;
   /**
    * Holds the controller's paymentView as read at construction; handle always reads this
    * delegate, never controller.paymentView.
    */
   public final WeakRefDelegate paymentViewProperty;
   /**
    * Weak references to PaymentListener objects; every loop skips entries whose referent has been
    * cleared and treats the live ones as KlarnaFragment.
    */
   public final ArrayList viewRefs;

   static {
      // Index 0 backs parentComponent and index 1 backs paymentView; every getValue and setValue
      // call must pass the matching entry.
      h_2[] properties = new h_2[2];
      properties[0] = new m_2(v_2.a(PaymentMessageHandler.class), "parentComponent", "getParentComponent()Lcom/selviren/mobile/sdk/core/di/SdkComponent;");
      properties[1] = new m_2(v_2.a(PaymentMessageHandler.class), "paymentView", "getPaymentView()Lcom/selviren/mobile/sdk/bridge/PaymentViewAbstraction;");
      $$delegatedProperties = properties;
   }

   /**
    * The static initializer has already filled $$delegatedProperties when this runs, so entry 1 is
    * available for the paymentView delegate.
    */
   public PaymentMessageHandler(PaymentViewController controller) {
      this.controller = controller;
      this.parentComponentProperty = new WeakRefDelegate();
      this.viewRefs = new ArrayList();
      this.paymentViewProperty = new WeakRefDelegate();
      final h_2 property = $$delegatedProperties[1];
      this.paymentViewProperty.setValue(this, property, controller.paymentView);
   }

   // Bits of mask mark arguments that fall back to null
   public static void sendPaymentAction$default(PaymentMessageHandler handler, PaymentStep step, String authToken, Boolean responseFlag, Boolean approved, int mask) {
      // Example: bit 2 drops the token, 4 the flag and 8 approved, while bit 16 is never read. So
      // 30 (2+4+8+16) logs all three as null, 26 keeps only the flag, and 16 keeps all three.
      String token = (mask & 2) != 0 ? null : authToken;
      Boolean flag = (mask & 4) != 0 ? null : responseFlag;
      Boolean approvedValue = (mask & 8) != 0 ? null : approved;
      EventBuilder event = v0_2.c(LogEvent.PAYMENT_ACTION_RESPONSE);
      // The fifth payload field is always null here; only the authorize branch fills it, and it
      // builds its own event for that.
      event.setPayload(new PaymentActionPayload(step, token, flag, approvedValue, null));
      ViewUtils2.logEvent(handler, event);
   }

   @Override
   public final void handle(WebViewMessage message, NativeMessageBridge nativeFunctionsController) {
      if (!s0_2.e(message.getSender(), "KlarnaPaymentsWrapper")) {
         return;
      }
      final PaymentViewController viewController = this.controller;
      h_2[] properties = $$delegatedProperties;
      h_2 property = properties[1];
      WeakRefDelegate paymentViewDelegate = this.paymentViewProperty;
      CategoryView paymentView = (CategoryView)paymentViewDelegate.getValue(this, property);
      // Without a view nothing is updated: no step result changes and no event is sent.
      if (paymentView == null) {
         ViewUtils.logError((MessageHandler)this, "Payment view is missing");
      } else {
         // Params are read as strings; a missing actionType logs and stops before any state
         // changes.
         String actionType = (String)message.getParams().get("actionType");
         if (actionType == null) {
            ViewUtils.logError((MessageHandler)this, "Missing action param");
         } else {
            int actionTypeValue;
            try {
               // actionOrdinal throws for unknown types; the handler logs and returns before
               // touching showForm or any step.
               actionTypeValue = actionOrdinal(actionType);
            } catch (IllegalArgumentException e) {
               ViewUtils.logError((MessageHandler)this, "Failed to parse action type: " + e.getMessage());
               return;
            }

            try {
               String showForm = (String)message.getParams().get("showForm");
               // Only an explicit value that does not parse as true, such as "false" or "no",
               // hides the form; a missing showForm changes nothing.
               if (showForm != null && !Boolean.parseBoolean(showForm)) {
                  // The availability event fires only when initialized goes from true to false, so
                  // repeated showForm=false messages log it once until initialized is set again.
                  if (viewController.initialized) {
                     EventBuilder event = v0_2.c(LogEvent.PAYMENT_VIEW_AVAILABILITY_CHANGED);
                     event.setView(viewController.paymentView);
                     ViewUtils2.logEvent(viewController, event);
                  }

                  viewController.initialized = false;
               }
            } catch (Throwable e) {
               ViewUtils.logError((MessageHandler)this, "Couldn't read the \"showForm\" parameter from message: " + message + ", exception: " + e.getMessage());
            }

            // Shifting by one lines ordinal 0 up with case 1; the cases assume the steps run
            // Initialize, Load, LoadPaymentReview, Authorize, Reauthorize, Finalize. Any index
            // without a case falls to default and is ignored.
            int actionIndex = actionTypeValue + 1;
            ResultState finished = ResultState.FINISHED;
            final ArrayList refs = this.viewRefs;
            PaymentStep load = PaymentStep.Load;
            PaymentStep authorize = PaymentStep.Authorize;
            PaymentStep finalizeStep = PaymentStep.Finalize;
            switch(actionIndex) {
            case 1: {
               final PaymentStep initialize = PaymentStep.Initialize;
               viewController.updateResult(initialize, finished);
               // The follow-up step is issued inside the loop, once for each live listener; with
               // no live listener, initialize is only recorded and logged.
               for (ComponentWeakRef ref : (ArrayList<ComponentWeakRef>)refs) {
                  if ((PaymentListener)ref.get() != null) {
                     KlarnaPaymentView view = (KlarnaPaymentView)paymentView;
                     // setVisibility(0) is View.VISIBLE, so the WebView is shown before the load
                     // action is sent.
                     viewController.webView.setVisibility(0);
                     String category = view.getCategory();
                     // A null category builds no action and falls through to view.b with the step
                     // name.
                     if (category != null) {
                        PaymentViewController sdkController = viewController;
                        int defaultValue = Defaults.DEFAULT_VALUE;
                        // sessionData and sessionDataString are sent as the literal string "null",
                        // not left out.
                        sdkController.handleMessage(PaymentActionFactory.createAction(MapFactory.mapOfPairs(new Pair("actionType", "load"), new Pair("paymentMethodCategories", category), new Pair("sessionData", "null"), new Pair("sessionDataString", "null"))));
                        KlarnaPaymentView.a(view, load, null, 46);
                        // continue skips the fallback for this listener only; the loop goes on to
                        // the next reference.
                        continue;
                     }

                     view.b("load");
                  }
               }

               // Mask 30 logs the initialize step with token, flag and approved all null.
               sendPaymentAction$default(this, initialize, null, null, null, 30);
               break;
            }
            case 2:
               viewController.updateResult(load, finished);
               viewController.isDetached = true;
               for (ComponentWeakRef ref : (ArrayList<ComponentWeakRef>)refs) {
                  PaymentListener listener = (PaymentListener)ref.get();
                  if (listener != null) {
                     // The view cast and the dialog dismissal run for every live listener, so
                     // paymentView must be a KlarnaPaymentView whenever one exists.
                     KlarnaPaymentView view = (KlarnaPaymentView)paymentView;
                     ((KlarnaFragment)listener).loadingDialog.dismiss();
                     String category = view.getCategory();
                     // Same category rule as initialize, now chaining authorize with autoFinalize
                     // set to the string "true".
                     if (category != null) {
                        PaymentViewController sdkController = viewController;
                        int defaultValue = Defaults.DEFAULT_VALUE;
                        Pair[] pairs = new Pair[5];
                        pairs[0] = new Pair("actionType", "authorize");
                        pairs[1] = new Pair("paymentMethodCategories", category);
                        pairs[2] = new Pair("sessionData", "null");
                        pairs[3] = new Pair("sessionDataString", "null");
                        String autoFinalize = String.valueOf(true);
                        pairs[4] = new Pair("autoFinalize", autoFinalize);
                        sdkController.handleMessage(PaymentActionFactory.createAction(MapFactory.mapOfPairs(pairs)));
                        KlarnaPaymentView.a(view, authorize, Boolean.TRUE, 14);
                        continue;
                     }

                     view.b("authorize");
                  }
               }

               // Mask 26 nulls token and approved but keeps the showForm flag read from the
               // message.
               sendPaymentAction$default(this, load, null, ParamsKt.getShowForm(message.getParams()), null, 26);
               break;
            case 3: {
               PaymentStep loadPaymentReview = PaymentStep.LoadPaymentReview;
               viewController.updateResult(loadPaymentReview, finished);
               ParamsKt.getShowForm(message.getParams());
               viewController.isDetached = true;
               for (ComponentWeakRef ref : (ArrayList<ComponentWeakRef>)refs) {
                  PaymentListener listener = (PaymentListener)ref.get();
                  if (listener != null) {
                     // Listeners only get a warning; no follow-up step is chained after a payment
                     // review.
                     Log.w(((KlarnaFragment)listener).logTag, "onLoadPaymentReview: called in Klarna SDK, but this should not happen");
                  }
               }

               sendPaymentAction$default(this, loadPaymentReview, null, ParamsKt.getShowForm(message.getParams()), null, 26);
               break;
            }
            case 4: {
               viewController.updateResult(authorize, finished);
               String approvedParam = (String)message.getParams().get("approved");
               // A missing approved or finalizeRequired param defaults to false.
               boolean approved = approvedParam != null ? Boolean.parseBoolean(approvedParam) : false;
               String authToken = (String)message.getParams().get("authToken");
               String finalizeRequiredParam = (String)message.getParams().get("finalizeRequired");
               boolean finalizeRequired;
               if (finalizeRequiredParam != null) {
                  finalizeRequired = Boolean.parseBoolean(finalizeRequiredParam);
               } else {
                  finalizeRequired = false;
               }

               for (ComponentWeakRef ref : (ArrayList<ComponentWeakRef>)refs) {
                  PaymentListener listener = (PaymentListener)ref.get();
                  if (listener != null) {
                     KlarnaPaymentView view = (KlarnaPaymentView)paymentView;
                     Boolean finalize = finalizeRequired;
                     KlarnaFragment fragment = (KlarnaFragment)listener;
                     // A required finalize takes precedence over the token: the finalize step is
                     // chained and no order task starts, even if authToken is present.
                     if (finalize != null && finalize) {
                        String category = view.getCategory();
                        if (category != null) {
                           PaymentViewController sdkController = viewController;
                           int defaultValue = Defaults.DEFAULT_VALUE;
                           sdkController.handleMessage(PaymentActionFactory.createAction(MapFactory.mapOfPairs(new Pair("actionType", "finalize"), new Pair("paymentMethodCategories", category), new Pair("sessionData", "null"), new Pair("sessionDataString", "null"))));
                           KlarnaPaymentView.a(view, finalizeStep, null, 46);
                        } else {
                           view.b("finalize");
                        }
                     } else if (authToken != null) {
                        KlarnaViewModel viewModel = fragment.viewModel;
                        CouponViewModel repository = viewModel.repository;
                        int id = viewModel.id;
                        // The status LiveData is created first and handed to both the task and the
                        // observer; the same observer type is built with 0 here and 1 in the
                        // finalize branch.
                        e0_2 liveData = ObjectValidator.createStatusData(repository);
                        KlarnaOrderTask task = new KlarnaOrderTask(id, liveData, repository, authToken);
                        repository.executor.execute(task);
                        liveData.e(fragment.A(), new KlarnaObserver(fragment, view, 0));
                     }
                  }
               }

               // Built directly because this is the only step whose payload carries
               // finalizeRequired as its fifth field.
               Boolean responseFlag = ParamsKt.getShowForm(message.getParams());
               Boolean approvedValue = approved;
               Boolean finalizeValue = finalizeRequired;
               EventBuilder event = v0_2.c(LogEvent.PAYMENT_ACTION_RESPONSE);
               event.setPayload(new PaymentActionPayload(authorize, authToken, responseFlag, approvedValue, finalizeValue));
               ViewUtils2.logEvent(this, event);
               break;
            }
            case 5: {
               PaymentStep reauthorize = PaymentStep.Reauthorize;
               viewController.updateResult(reauthorize, finished);
               String approvedParam = (String)message.getParams().get("approved");
               boolean approved = approvedParam != null ? Boolean.parseBoolean(approvedParam) : false;
               String authToken = (String)message.getParams().get("authToken");
               for (ComponentWeakRef ref : (ArrayList<ComponentWeakRef>)refs) {
                  PaymentListener listener = (PaymentListener)ref.get();
                  if (listener != null) {
                     // Reauthorize only warns listeners; token and approved go to the event alone.
                     Log.w(((KlarnaFragment)listener).logTag, "onReauthorized: called in Klarna SDK, but this should not happen");
                  }
               }

               // Mask 16 clears no argument, so token, flag and approved are all logged, with a
               // missing token logged as null.
               sendPaymentAction$default(this, reauthorize, authToken, ParamsKt.getShowForm(message.getParams()), approved, 16);
               break;
            }
            case 6: {
               viewController.updateResult(finalizeStep, finished);
               String approvedParam = (String)message.getParams().get("approved");
               boolean approved = approvedParam != null ? Boolean.parseBoolean(approvedParam) : false;
               String authToken = (String)message.getParams().get("authToken");
               for (ComponentWeakRef ref : (ArrayList<ComponentWeakRef>)refs) {
                  PaymentListener listener = (PaymentListener)ref.get();
                  if (listener != null) {
                     KlarnaPaymentView view = (KlarnaPaymentView)paymentView;
                     KlarnaFragment fragment = (KlarnaFragment)listener;
                     // A finalize without a token still logs the event but starts no order task.
                     if (authToken != null) {
                        KlarnaViewModel viewModel = fragment.viewModel;
                        CouponViewModel repository = viewModel.repository;
                        int id = viewModel.id;
                        e0_2 liveData = ObjectValidator.createStatusData(repository);
                        KlarnaOrderTask task = new KlarnaOrderTask(id, liveData, repository, authToken);
                        repository.executor.execute(task);
                        liveData.e(fragment.A(), new KlarnaObserver(fragment, view, 1));
                     }
                  }
               }

               sendPaymentAction$default(this, finalizeStep, authToken, ParamsKt.getShowForm(message.getParams()), approved, 16);
               break;
            }
            case 7: {
               String isPublic = (String)message.getParams().get("isPublic");
               // Only an isPublic value that parses as true counts as a public error; anything
               // else, including a missing flag, goes to the non-public log below.
               if (isPublic != null && Boolean.parseBoolean(isPublic)) {
                  String error = (String)message.getParams().get("error");
                  // Defaults: error name "unknown", empty message, isFatal false.
                  String errorName = error == null ? "unknown" : error;
                  String messageParam = (String)message.getParams().get("message");
                  String errorMessage = messageParam == null ? "" : messageParam;
                  String isFatalParam = (String)message.getParams().get("isFatal");
                  boolean isFatal = isFatalParam != null ? Boolean.parseBoolean(isFatalParam) : false;
                  String action = (String)message.getParams().get("action");
                  PaymentStep step;
                  if (action != null) {
                     // An unrecognized action becomes a null step instead of aborting the error
                     // report.
                     try {
                        step = PaymentStepConverter.fromValue(action);
                     } catch (Throwable e) {
                        step = null;
                     }
                  } else {
                     step = null;
                  }

                  if (step != null) {
                     // Only a recognised action moves its step to IDLE; otherwise no step result
                     // changes.
                     viewController.updateResult(step, ResultState.IDLE);
                  }

                  String invalidFieldsParam = (String)message.getParams().get("invalidFields");
                  List invalidFields;
                  if (invalidFieldsParam == null) {
                     ViewUtils.logError((MessageHandler)this, "InvalidFields missing in payload");
                     invalidFields = null;
                  } else {
                     try {
                        // invalidFields must be a JSON array of strings such as ["email","phone"],
                        // parsed by Gson as String[]; any failure is logged, leaves the list null,
                        // and the error is still reported.
                        invalidFields = s0_2.U((Object[])Json.gson().fromJson(invalidFieldsParam, String[].class));
                     } catch (com.google.gson.JsonSyntaxException e) {
                        ViewUtils.logError((MessageHandler)this, "Failed to convert invalidFields in payload to array of strings");
                        invalidFields = null;
                     } catch (Throwable e) {
                        String exceptionMessage = e.getMessage();
                        ViewUtils.logError((MessageHandler)this, exceptionMessage == null ? "Unknown error" : exceptionMessage);
                        invalidFields = null;
                     }
                  }

                  ViewUtils.logError((MessageHandler)this, "Received public error from wrapper, message: " + message);
                  PaymentsSdkError sdkError = new PaymentsSdkError(errorName, errorMessage, isFatal, action, invalidFields);
                  // Listeners get a log line only; the PaymentsSdkError itself is not passed to
                  // them.
                  for (ComponentWeakRef ref : (ArrayList<ComponentWeakRef>)refs) {
                     PaymentListener listener = (PaymentListener)ref.get();
                     if (listener != null) {
                        Log.e(((KlarnaFragment)listener).logTag, "onErrorOccurred: error in Klarna SDK:");
                     }
                  }

                  EventBuilder event = v0_2.b(sdkError.name, sdkError.message);
                  Boolean fatal = sdkError.fatal;
                  Boolean isPublicError = Boolean.TRUE;
                  // The payload carries the parsed step, which may be null, and always marks the
                  // error public.
                  PaymentsErrorPayload payload = new PaymentsErrorPayload(step, sdkError.invalidFields, fatal, isPublicError);
                  event.setConfig(new SetConfigCoroutine(payload, null));
                  // The view is read again from the delegate, and the WebView is attached only if
                  // the view is still present.
                  CategoryView currentView = (CategoryView)paymentViewDelegate.getValue(this, properties[1]);
                  PaymentViewController sdkController;
                  com.selviren.mobile.sdk.core.webview.e_2 webView;
                  if (currentView != null && (sdkController = viewController) != null) {
                     webView = sdkController.webView;
                  } else {
                     webView = null;
                  }

                  event.setWebView(webView);
                  ViewUtils2.logEvent(this, event);
                  break;
               }

               // Non-public errors only reach the error log, with no step reset and no analytics
               // event.
               ViewUtils.logError((MessageHandler)this, "Received non-public error from wrapper, message: " + message);
               break;
            }
            default:
               break;
            }
         }
      }

   }

   /**
    * The position of an action type among initialize, load, loadPaymentReview, authorize,
    * reauthorize, finalize and error, case ignored.
    */
   private static int actionOrdinal(String actionType) {
      // A null from fromValue falls through to the error check; exceptions from fromValue pass to
      // the caller, where handle catches only IllegalArgumentException.
      PaymentStep step = PaymentStepConverter.fromValue(actionType);
      if (step != null) {
         return step.ordinal();
      }
      if ("error".equalsIgnoreCase(actionType)) {
         // Error takes the index one past the last step ordinal, which reaches case 7 in handle
         // only when there are exactly six steps.
         return PaymentStep.values().length;
      }
      throw new IllegalArgumentException("No action type " + actionType);
   }

   @Override
   public final boolean canHandle(WebViewMessage message) {
      boolean handled;
      // The hash picks a candidate and equals confirms it; only the two known actions return true,
      // and everything else, including hash collisions, returns false.
      switch(message.getAction().hashCode()) {
      case -1851879736:
         if (message.getAction().equals("actionToNative")) {
            handled = true;
            return handled;
         }
         break;
      case -885877588:
         if (message.getAction().equals("actionToComponent")) {
            handled = true;
            return handled;
         }
      }

      handled = false;
      return handled;
   }

   @Override
   public final SdkComponentHolder getAnalyticsManager() {
      return ViewUtils2.findAnalyticsManager(this);
   }

   @Override
   public final ComponentGroup getOptionsController() {
      return ViewUtils2.findOptionsController(this);
   }

   @Override
   public final AppComponent getParentComponent() {
      return (AppComponent)this.parentComponentProperty.getValue(this, $$delegatedProperties[0]);
   }

   @Override
   public final void setParentComponent(AppComponent parentComponent) {
      this.parentComponentProperty.setValue(this, $$delegatedProperties[0], parentComponent);
   }
}
