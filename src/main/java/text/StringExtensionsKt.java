/*
 * Thin static wrappers over Kotlin and Java string functions, each fixing the optional arguments
 * so callers pass only the strings.
 */
package text;

import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

/**
 * Kotlin's string extensions, with their default arguments (case-sensitive, no limit).
 */
public final class StringExtensionsKt {

    private StringExtensionsKt() {
    }

    public static boolean contains(String text, String part) {
        return StringsKt.contains(text, part, false);
    }

    public static boolean startsWith(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }

    public static boolean endsWith(String text, String suffix) {
        return StringsKt.endsWith(text, suffix, false);
    }

    public static boolean isBlank(String text) {
        return StringsKt.isBlank(text);
    }

    /**
     * Replaces every occurrence of the old text.
     */
    public static String replaceAll(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    public static List<String> split(String text, String[] delimiters) {
        // A limit of 0 means no limit, and empty pieces are kept: "a,,b" split by "," gives a, an
        // empty string, b.
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static String toUpperCase(String text) {
        // Locale.ROOT keeps the result independent of the device language, so 'i' always becomes
        // 'I'.
        return text.toUpperCase(Locale.ROOT);
    }

    public static String trim(String text) {
        // Removes characters Kotlin counts as whitespace from both ends.
        return StringsKt.trim((CharSequence) text).toString();
    }
}
