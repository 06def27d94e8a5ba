package app.form.validation;

/**
 * A rule on one input of a form.
 */
public interface ValidationRule {

    /**
     * Checks the input and shows or clears its error.
     *
     * @return whether the input is valid
     */
    boolean validate();

    /**
     * The check as the forms call it before sending.
     *
     * @return whether the input is valid
     */
    default boolean isValid() {
        return validate();
    }
}
