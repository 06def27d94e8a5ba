package tb;

import kotlin.text.StringsKt;

/**
 * Kotlin's string extensions as the internal browser calls them.
 */
public final class j_2 {

    private j_2() {
    }

    /**
     * Whether the text starts with the prefix, case-sensitive.
     */
    public static boolean C(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }

    /**
     * Whether the text ends with the suffix, case-sensitive.
     */
    public static boolean p(String text, String suffix) {
        return StringsKt.endsWith(text, suffix, false);
    }

    /**
     * The index of the part in the text from the start index, or -1; bit 2 of the mask leaves
     * the start index at 0 and bit 4 leaves ignoreCase false.
     */
    public static int u(String text, String part, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, part, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    /**
     * The address as it is compared: without trailing slashes.
     */
    public static String y(String url) {
        return StringsKt.trimEnd(url, '/');
    }
}
