package util;

import androidx.lifecycle.e0_2;

/**
 * Static helpers the app calls: string joins and the live data a task posts its result to.
 */
public final class ObjectValidator {

    private ObjectValidator() {
    }

    /**
     * @return the text followed by the value
     */
    public static String n(String text, Object value) {
        return text + value;
    }

    /**
     * @return a builder holding the text, the value and the second text, for more to be appended
     */
    public static StringBuilder concat(String text, int value, String text2) {
        return new StringBuilder().append(text).append(value).append(text2);
    }

    /**
     * @return a new live data for the result of a status request of the repository
     */
    public static e0_2 createStatusData(Object repository) {
        repository.getClass();
        return new e0_2();
    }
}
