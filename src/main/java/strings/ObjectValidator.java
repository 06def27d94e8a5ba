package strings;

/**
 * The string-building steps of the generated toString and message code.
 */
public final class ObjectValidator {

    private ObjectValidator() {
    }

    /**
     * Appends the value and the suffix and returns the whole text.
     */
    public static String appendAndToString(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String concatStrings(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * A builder that already holds the three parts, for the caller to go on appending.
     */
    public static StringBuilder newBuilder(String first, String second, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    public static String formatVersionLabel(String prefix, int version) {
        return prefix + version;
    }
}
