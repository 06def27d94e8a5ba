/*
 * Builds a static int table sized by EnumSupport.values(4) and writes 1 through 4 into its first
 * four slots.
 */
package app.payment2;

import app.core2.EnumSupport;

public abstract class ModeTable {
    public static final int[] modes = new int[EnumSupport.values(4).length];

    static {
        modes[0] = 1;
        modes[1] = 2;
        modes[2] = 3;
        modes[3] = 4;
    }
}
