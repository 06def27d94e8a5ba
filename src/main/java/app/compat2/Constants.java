/*
 * Holds DEFAULT_VALUE, an int set to 0 during class initialization.
 */
package app.compat2;

public abstract class Constants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Constants.class.getClassLoader();
    }
}
