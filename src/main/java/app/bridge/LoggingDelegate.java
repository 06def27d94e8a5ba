/*
 * Applies logging settings sent from the web side and relays its log messages. toggleLogging
 * writes a level and a visibility into the static AppDefaults, so the change reaches logging
 * outside this handler. logMessage writes only error-type text to the native log. Both actions are
 * recognised by hash and then by equals, and anything else ends in an "Unhandled message action"
 * error.
 */
package app.bridge;

import app.analytics.AnalyticsManager;
import app.analytics.SdkComponentHolder;

import com.selviren.mobile.sdk.core.communication.WebViewMessage;
import com.selviren.mobile.sdk.core.communication.params.ParamsKt;

import ui.component.AppComponent;

import app.messaging.MessageHandler;
import app.messaging.NativeMessageBridge;
import app.messaging.ComponentGroup;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.settings2.AppDefaults;
import app.settings2.Visibility;

import app.json.WeakRefDelegate;

import kotlin.text.StringsKt;

import com.selviren.mobile.sdk.core.log.LogExtensionsKt;
import app.compat2.ViewUtils2;

public final class LoggingDelegate implements MessageHandler, AppComponent {
    public static final KProperty[] $$delegatedProperties;
    public final WeakRefDelegate parentComponent$delegate = new WeakRefDelegate();

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(LoggingDelegate.class), "parentComponent",
                "getParentComponent()Lcom/selviren/mobile/sdk/core/di/SdkComponent;");
        properties[0] = reference;
        $$delegatedProperties = properties;
    }

    @Override
    public final boolean canHandle(WebViewMessage message) {
        String action = message.getAction();
        switch (action.hashCode()) {
            case -1689583253:
                return action.equals("toggleLogging");
            case -1067155421:
                return action.equals("logMessage");
            default:
                return false;
        }
    }

    @Override
    public final void handle(WebViewMessage message, NativeMessageBridge nativeFunctionsController) {
        String action = message.getAction();
        switch (action.hashCode()) {
            case -1689583253:
                if (action.equals("toggleLogging")) {
                    // Without a level param the message is ignored and AppDefaults is untouched. A
                    // missing shouldLogToConsoleApp counts as false, which gives Private.
                    String level = ParamsKt.getLevel(message.getParams());
                    Boolean shouldLogToConsole = ParamsKt.getShouldLogToConsoleApp(message.getParams());
                    boolean isPublic = shouldLogToConsole != null ? shouldLogToConsole.booleanValue() : false;
                    if (level == null) {
                        return;
                    }
                    app.LogLevel loggingLevel;
                    try {
                        // The level is capitalised before the lookup in app.LogLevel, so "error"
                        // is looked up as "Error". A name that enum lacks throws, is logged, and
                        // leaves both defaults unchanged.
                        loggingLevel = app.LogLevel.valueOf(StringsKt.capitalize(level));
                    } catch (Throwable e) {
                        LogExtensionsKt.logError(this, "Invalid logging level " + level + ".");
                        return;
                    }
                    // Level and visibility are set together and only after a valid level, so a bad
                    // level never changes visibility either.
                    AppDefaults.defaultLevel = loggingLevel;
                    AppDefaults.defaultVisibility = isPublic ? Visibility.Public : Visibility.Private;
                    return;
                }
                break;
            case -1067155421:
                if (action.equals("logMessage")) {
                    String text = ParamsKt.getMessage(message.getParams());
                    // A missing text becomes an empty string, so an error still logs, as
                    // "[sender]-[logMessage]-error: ".
                    if (text == null) {
                        text = "";
                    }
                    LogLevel type = ParamsKt.getType(message.getParams());
                    // A missing type is reported at debug level and the message is dropped.
                    if (type == null) {
                        LogExtensionsKt.logDebug(this, "Missing type param in logMessage message.");
                        return;
                    }
                    switch (type) {
                        case debug:
                            // Debug messages from the web side are not written anywhere
                            return;
                        case error:
                            LogExtensionsKt.logError(this, "[" + message.getSender() + "]-[logMessage]-error: " + text);
                            return;
                        default:
                            return;
                    }
                }
                break;
        }
        // Reached when a hash matched a case but equals failed, or when the hash matched no case.
        LogExtensionsKt.logError(this, "Logging delegate: Unhandled message action");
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
        KProperty property = $$delegatedProperties[0];
        return (AppComponent) parentComponent$delegate.getValue(this, property);
    }

    @Override
    public final void setParentComponent(AppComponent appComponent) {
        KProperty property = $$delegatedProperties[0];
        parentComponent$delegate.setValue(this, property, appComponent);
    }
}
