package app.core.constants;

import app.core2.EnumSupport;

/**
 * Only indexes 0 and 1 are set here; any further slots stay zero.
 */
public abstract class StateHolder {
    // Index-to-value table, filled in the static block below
    public static final int[] states = new int[EnumSupport.values(2).length];

    static {states[0] = 1; states[1] = 2;}
}
