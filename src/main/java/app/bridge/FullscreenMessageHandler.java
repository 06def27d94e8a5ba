/*
 * Base for fullscreen WebView message handlers. sendFullscreenResponse turns one of four
 * fullscreen request actions into its matching response action and sends that back through the
 * bridge with a success flag. The parent component lives in a WeakRefDelegate keyed by the single
 * property reference in $$delegatedProperties. Analytics and options lookups start from this
 * component through ViewUtils2.
 */
package app.bridge;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;
import com.selviren.mobile.sdk.core.communication.WebViewMessage;

import app.analytics.SdkComponentHolder;
import app.compat2.ViewUtils2;
import app.json.WeakRefDelegate;
import app.messaging.ComponentGroup;
import app.messaging.MessageHandler;
import app.messaging.NativeMessageBridge;
import kotlin.Pair;
import mb.m_2;
import mb.v_2;
import rb.h_2;
import ui.component.AppComponent;

import java.util.Map;

public abstract class FullscreenMessageHandler implements MessageHandler, AppComponent {
   public final WeakRefDelegate parentComponentProperty = new WeakRefDelegate();
   // Property references used by the delegated parentComponent property
   public static final h_2[] $$delegatedProperties = new h_2[]{new m_2(v_2.a(FullscreenMessageHandler.class), "parentComponent", "getParentComponent()Lcom/selviren/mobile/sdk/core/di/SdkComponent;")};

   public static void sendFullscreenResponse(boolean success, WebViewMessage message, NativeMessageBridge nativeFunctionsController) {
      String action = message.getAction();
      int hashCode = action.hashCode();
      String responseAction;
      // The hash code picks a candidate action and equals confirms it, so a colliding string still
      // yields null; for example "fullscreenMoveWebView" becomes "fullscreenMoveWebViewResponse".
      if (hashCode != -1797186665) {
         if (hashCode != -384123322) {
            if (hashCode != 517572448) {
               if (hashCode == 1198680141 && action.equals("fullscreenMoveWebView")) {
                  responseAction = "fullscreenMoveWebViewResponse";
               } else {
                  responseAction = null;
               }
            } else if (action.equals("fullscreenReplaceWebView")) {
               responseAction = "fullscreenReplaceWebViewResponse";
            } else {
               responseAction = null;
            }
         } else if (action.equals("fullscreenRestoreWebView")) {
            responseAction = "fullscreenRestoreWebViewResponse";
         } else {
            responseAction = null;
         }
      } else if (action.equals("fullscreenReplaceOverlay")) {
         responseAction = "fullscreenReplaceOverlayResponse";
      } else {
         responseAction = null;
      }

      // Any other action sends no reply at all.
      if (responseAction != null) {
         String sdkName = nativeFunctionsController.sdkName;
         String sender = message.getSender();
         String messageId = message.getMessageId();
         String successValue = String.valueOf(success);
         // Success travels as the string "true" or "false", and the reply goes back to the
         // request's sender under its message id.
         Map params = v0_2.s(new Pair("success", successValue));
         nativeFunctionsController.sendMessage(new WebViewMessage(responseAction, sdkName, sender, messageId, params));
      }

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
      // Getter and setter both pass entry 0 of $$delegatedProperties to the same delegate.
      return (AppComponent)this.parentComponentProperty.getValue(this, $$delegatedProperties[0]);
   }

   @Override
   public final void setParentComponent(AppComponent parentComponent) {
      this.parentComponentProperty.setValue(this, $$delegatedProperties[0], parentComponent);
   }
}
