/*
 * Converts configuration strings into access-level and logging-level enum values by trimming them
 * and matching constant names exactly, as valueOf does. Any failure, such as an unknown name, is
 * logged and replaced by a fixed default instead of propagating.
 */
package com.selviren.mobile.sdk.core.io.configuration.model.sdk.debugging;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import app.settings2.Visibility;

import com.selviren.mobile.sdk.core.log.LogExtensionsKt;

import text.StringExtensionsKt;

import app.LogLevel;

public final class ConsoleKt {
    
    public static final Visibility toKlarnaAccessLevel(String $this$toKlarnaAccessLevel) {
        s0_2.n($this$toKlarnaAccessLevel, "$this$toKlarnaAccessLevel");

        Visibility result;

        try {
            // Only surrounding whitespace is removed before matching, so " Private " maps to
            // Private.
            result = Visibility.valueOf(StringExtensionsKt.trim($this$toKlarnaAccessLevel));
        } catch (Throwable e) {
            LogExtensionsKt.logError($this$toKlarnaAccessLevel, "Invalid access level: " + $this$toKlarnaAccessLevel + ". Setting it to Private.");
            // Private is the fallback for every failure, including an empty or blank string, since
            // valueOf finds no constant with that name.
            result = Visibility.Private;
        }

        return result;
    }

    public static final LogLevel toKlarnaLoggingLevel(String $this$toKlarnaLoggingLevel) {
        s0_2.n($this$toKlarnaLoggingLevel, "$this$toKlarnaLoggingLevel");

        LogLevel result;

        try {
            result = LogLevel.valueOf(StringExtensionsKt.trim($this$toKlarnaLoggingLevel));
        } catch (Throwable e) {
            LogExtensionsKt.logError($this$toKlarnaLoggingLevel, "Invalid logging level: " + $this$toKlarnaLoggingLevel + ". Setting it to Off.");
            // Logging falls back to Off on the same kinds of failure.
            result = LogLevel.Off;
        }

        return result;
    }
}
