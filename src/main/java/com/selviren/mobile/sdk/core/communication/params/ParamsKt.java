/*
 * Reads typed values out of a string-to-string parameter map, with one static accessor per key.
 * Plain accessors return the stored string, or null when the key is absent; others parse booleans,
 * floats, a LogLevel, a PaymentStep or JSON content. Parse failures in the JSON and log-level
 * accessors are caught and logged through LogExtensionsKt instead of being thrown, so callers get
 * an empty or partial list or a fallback level. No state is shared between accessors, so they can
 * be called in any order.
 */
package com.selviren.mobile.sdk.core.communication.params;

import kotlin.Lazy;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import app.bridge.LogLevel;
import com.selviren.mobile.sdk.core.log.LogExtensionsKt;
import app.json.Json;
import app.payment.steps.PaymentStep;
import experiment.config.ExperimentPair;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public abstract class ParamsKt {
    public static final String getUrl(Map<String, String> params) {
        s0_2.n(params, "$this$url");
        return params.get("url");
    }

    public static final String getValue(Map<String, String> params) {
        s0_2.n(params, "$this$value");
        return params.get("value");
    }

    /**
     * Null only when the key is absent; any present string is handed to
     * PaymentStepConverter.fromValue and its result is returned unchanged.
     */
    public static final PaymentStep getActionType(Map<String, String> params) {
        s0_2.n(params, "$this$actionType");
        String str = params.get("actionType");
        if (str != null) {
            return converters.PaymentStepConverter.fromValue(str);
        }
        return null;
    }

    public static final String getBackground(Map<String, String> params) {
        s0_2.n(params, "$this$background");
        return params.get("background");
    }

    /**
     * Boolean.parseBoolean ignores case and yields false for anything but "true", so "TRUE" gives
     * true and "yes" gives false; null means the key is missing.
     */
    public static final Boolean getCanDismiss(Map<String, String> params) {
        s0_2.n(params, "$this$canDismiss");
        String str = params.get("canDismiss");
        if (str != null) {
            return Boolean.valueOf(Boolean.parseBoolean(str));
        }
        return null;
    }

    public static final Boolean getCanScroll(Map<String, String> params) {
        s0_2.n(params, "$this$canScroll");
        String str = params.get("canScroll");
        if (str != null) {
            return Boolean.valueOf(Boolean.parseBoolean(str));
        }
        return null;
    }

    public static final String getEventBody(Map<String, String> params) {
        s0_2.n(params, "$this$eventBody");
        return params.get("eventBody");
    }

    /**
     * Failures are handled at two levels. If the stored value cannot be parsed as a JSON array,
     * the outer catch leaves the list empty. A single bad element is logged and skipped by the
     * inner catch, so the loop keeps going. For example, an array of three entries whose second
     * fails to map yields a list of two.
     */
    public static final ArrayList<ExperimentPair> getExperiments(Map<String, String> params) {
        s0_2.n(params, "$this$experiments");
        ArrayList<ExperimentPair> arrayList = new ArrayList<>();
        try {
            JSONArray jSONArray = new JSONArray(params.get("experiments"));
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                try {
                    Lazy lazySerializer = Json.gson;
                    // Each element is turned back into JSON text so Gson can map it onto
                    // ExperimentPair.
                    String jSONObject = jSONArray.get(i).toString();
                    arrayList.add(Json.gson().fromJson(jSONObject, ExperimentPair.class));
                } catch (Throwable th) {
                    String str = "Failed to read experiment: " + jSONArray.get(i) + ", exception: " + th.getMessage();
                    LogExtensionsKt.logError(params, str);
                    // Both failure paths pass the same "failedToReadExperimentsFromParameters" key
                    // together with the message that was just logged.
                    v0_2.d(params, v0_2.b("failedToReadExperimentsFromParameters", str));
                }
            }
        } catch (Throwable th2) {
            String str2 = "Failed to read experiments from the params, exception: " + th2.getMessage();
            LogExtensionsKt.logError(params, str2);
            v0_2.d(params, v0_2.b("failedToReadExperimentsFromParameters", str2));
        }
        return arrayList;
    }

    public static final String getFailureUrl(Map<String, String> params) {
        s0_2.n(params, "$this$failureUrl");
        return params.get("failureUrl");
    }

    /**
     * toFloatOrNull returns null for text it cannot parse, so "1.5" gives 1.5f while "tall" gives
     * null, the same result as a missing key.
     */
    public static final Float getHeight(Map<String, String> params) {
        s0_2.n(params, "$this$height");
        String str = params.get("height");
        if (str != null) {
            return StringsKt.toFloatOrNull(str);
        }
        return null;
    }

    public static final String getHideOnFailure(Map<String, String> params) {
        s0_2.n(params, "$this$hideOnFailure");
        return params.get("hideOnFailure");
    }

    public static final String getHideOnSuccess(Map<String, String> params) {
        s0_2.n(params, "$this$hideOnSuccess");
        return params.get("hideOnSuccess");
    }

    public static final String getHideOnUrls(Map<String, String> params) {
        s0_2.n(params, "$this$hideOnUrls");
        return params.get("hideOnUrls");
    }

    /**
     * Expects the stored value to be a JSON array of strings, so ["a","b"] yields a two-element
     * list. A missing key yields an empty list, and so does any throwable from parsing, after it
     * is logged.
     */
    public static final List<String> getHideOnUrlsAsList(Map<String, String> params) {
        s0_2.n(params, "$this$hideOnUrlsAsList");
        String hideOnUrls = getHideOnUrls(params);
        if (hideOnUrls != null) {
            try {
                Lazy lazySerializer = Json.gson;
                // The returned list is backed by the array Gson produced.
                return ArraysKt.asList(Json.gson().fromJson(hideOnUrls, String[].class));
            } catch (Throwable th) {
                LogExtensionsKt.logError(params, "Failed to read 'hideOnUrls' parameter and parse as a list, exception: " + th.getMessage());
            }
        }
        return CollectionsKt.emptyList();
    }

    public static final String getHtml(Map<String, String> params) {
        s0_2.n(params, "$this$html");
        return params.get("html");
    }

    public static final Float getInitialHeight(Map<String, String> params) {
        s0_2.n(params, "$this$initialHeight");
        String str = params.get("initialHeight");
        if (str != null) {
            return StringsKt.toFloatOrNull(str);
        }
        return null;
    }

    public static final String getKey(Map<String, String> params) {
        s0_2.n(params, "$this$key");
        return params.get("key");
    }

    public static final String getLevel(Map<String, String> params) {
        s0_2.n(params, "$this$level");
        return params.get("level");
    }

    public static final String getMainUrl(Map<String, String> params) {
        s0_2.n(params, "$this$mainUrl");
        return params.get("mainUrl");
    }

    public static final String getMessage(Map<String, String> params) {
        s0_2.n(params, "$this$message");
        return params.get("message");
    }

    public static final String getPlacement(Map<String, String> params) {
        s0_2.n(params, "$this$placement");
        return params.get("placement");
    }

    /**
     * Same parsing as getCanDismiss: null when absent, otherwise true only for a case-insensitive
     * "true".
     */
    public static final Boolean getShouldLogToConsoleApp(Map<String, String> params) {
        s0_2.n(params, "$this$shouldLogToConsoleApp");
        String str = params.get("shouldLogToConsoleApp");
        if (str != null) {
            return Boolean.valueOf(Boolean.parseBoolean(str));
        }
        return null;
    }

    /**
     * Unlike the other boolean accessors this returns a primitive, folding a missing key into
     * false.
     */
    public static final boolean getShowForm(Map<String, String> params) {
        s0_2.n(params, "$this$showForm");
        String str = params.get("showForm");
        return str != null && Boolean.parseBoolean(str);
    }

    public static final String getSuccessUrl(Map<String, String> params) {
        s0_2.n(params, "$this$successUrl");
        return params.get("successUrl");
    }

    /**
     * Returns null only when the key is absent. LogLevel.valueOf needs an exact, case-sensitive
     * constant name, so any other string is logged and replaced by LogLevel.debug instead of being
     * thrown.
     */
    public static final LogLevel getType(Map<String, String> params) {
        s0_2.n(params, "$this$type");
        String str = params.get("type");
        if (str != null) {
            LogLevel logLevel = null;
            try {
                logLevel = LogLevel.valueOf(str);
            } catch (Throwable unused) {
                LogExtensionsKt.logError(params, "Invalid logging type: " + str + ". Setting it to Debug.");
                logLevel = LogLevel.debug;
            }
            return logLevel;
        }
        return null;
    }
}
