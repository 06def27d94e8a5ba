/*
 * Serves getData and putData requests from the WebView by reading and writing string entries in
 * the app's SharedPreferences. Both actions need a key param. The stored key is that key prefixed
 * with a string resource, kept in the preferences file named by the PreferenceConstants held in
 * the bridge's eventQueue. Each request with a key gets a reply from sendStorageResponse,
 * addressed to the original sender under its message id.
 */
package app.bridge;

import android.content.Context;
import android.content.SharedPreferences;

import collections.MapFactory;

import com.selviren.mobile.sdk.core.communication.WebViewMessage;
import com.selviren.mobile.sdk.core.communication.params.ParamsKt;

import app.ApplicationProvider;
import app.analytics.SdkComponentHolder;
import com.selviren.mobile.sdk.core.log.LogExtensionsKt;
import app.compat2.ViewUtils2;
import app.core.constants.PreferenceConstants;
import app.json.WeakRefDelegate;
import app.messaging.ComponentGroup;
import app.messaging.MessageHandler;
import app.messaging.NativeMessageBridge;
import kotlin.Pair;
import events.EventQueue;
import mb.m_2;
import mb.v_2;
import rb.h_2;
import ui.component.AppComponent;

import de.elvano.mgmobile.R;

import java.util.Map;

public final class StorageMessageHandler implements MessageHandler, AppComponent {
   public final WeakRefDelegate parentComponentProperty = new WeakRefDelegate();
   // Property references used by the delegated parentComponent property
   public static final h_2[] $$delegatedProperties = new h_2[]{new m_2(v_2.a(StorageMessageHandler.class), "parentComponent", "getParentComponent()Lcom/selviren/mobile/sdk/core/di/SdkComponent;")};

   public static void sendStorageResponse(String key, String value, String responseAction, WebViewMessage message, NativeMessageBridge nativeFunctionsController) {
      // params must be mutable because value is added afterwards; a null value is left out, so the
      // reply then carries only key.
      Map params = MapFactory.mapOfPair(new Pair("key", key));
      if (value != null) {
         params.put("value", value);
      }

      nativeFunctionsController.sendMessage(new WebViewMessage(responseAction, nativeFunctionsController.sdkName, message.getSender(), message.getMessageId(), params));
   }

   @Override
   public final void handle(WebViewMessage message, NativeMessageBridge nativeFunctionsController) {
      String action = message.getAction();
      int hashCode = action.hashCode();
      EventQueue eventQueue = nativeFunctionsController.eventQueue;
      if (hashCode != -219941031) {
         // Actions are matched by hash and then equals; anything other than getData or putData is
         // ignored without a reply.
         if (hashCode == -75605984 && action.equals("getData")) {
            String key = ParamsKt.getKey(message.getParams());
            if (key != null) {
               // componentConstants must be a PreferenceConstants, or this cast throws.
               PreferenceConstants constants = (PreferenceConstants)eventQueue.componentConstants;
               Context context = ApplicationProvider.getApplication();
               String value = null;
               // Without an application context the reply still goes out, with no value.
               if (context != null) {
                  String prefix = context.getResources().getString(R.string.shared_prefs_sdk_prefix_klarna_inapp_sdk);
                  // The entry read is prefix + key, so key "lang" reads prefix + "lang"; a missing
                  // entry yields null.
                  value = context.getSharedPreferences(constants.prefsName, Context.MODE_PRIVATE).getString(prefix.concat(key), null);
               }

               sendStorageResponse(key, value, "getDataResponse", message, nativeFunctionsController);
            } else {
               LogExtensionsKt.logError((MessageHandler)this, "Missing key field in message.");
            }
         }
      } else if (action.equals("putData")) {
         String key = ParamsKt.getKey(message.getParams());
         if (key != null) {
            String value = ParamsKt.getValue(message.getParams());
            PreferenceConstants constants = (PreferenceConstants)eventQueue.componentConstants;
            Context context = ApplicationProvider.getApplication();
            if (context != null) {
               String prefix = context.getResources().getString(R.string.shared_prefs_sdk_prefix_klarna_inapp_sdk);
               // Mode 0 equals MODE_PRIVATE, matching the getData read of the same file.
               SharedPreferences.Editor editor = context.getSharedPreferences(constants.prefsName, 0).edit();
               // A null value removes the entry, so putData with no value acts as a delete.
               if (value != null) {
                  editor.putString(prefix.concat(key), value);
               } else {
                  editor.remove(prefix.concat(key));
               }

               // apply() writes to disk asynchronously but updates the in-memory preferences at
               // once, so a following getData sees the new value.
               editor.apply();
            }

            // The reply echoes the requested value even when no context was available and nothing
            // was stored.
            sendStorageResponse(key, value, "putDataResponse", message, nativeFunctionsController);
         } else {
            LogExtensionsKt.logError((MessageHandler)this, "Missing key field in message.");
         }
      }
   }

   @Override
   public final boolean canHandle(WebViewMessage message) {
      // Matches the same hash and equals checks as handle, so only getData and putData are
      // claimed.
      boolean handled = true;
      int hashCode = message.getAction().hashCode();
      if (hashCode != -219941031) {
         if (hashCode != -75605984 || !message.getAction().equals("getData")) {
            handled = false;
         }
      } else if (!message.getAction().equals("putData")) {
         handled = false;
      }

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
