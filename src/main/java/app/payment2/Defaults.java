/*
 * Exposes a single integer constant that is set to zero in a static block.
 */
package app.payment2;

public abstract class Defaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
