/*
 * Switch table that maps ordinals 0 to 3 of the EnumSupport values to the case numbers 1 to 4.
 */
package app.dialog;

import app.core2.EnumSupport;

public abstract class StepValueTable {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized by the value count, so the four stores need at least four values.
        int[] iArr = new int[EnumSupport.values(4).length];
        $EnumSwitchMapping$0 = iArr;
        iArr[0] = 1;
        $EnumSwitchMapping$0[1] = 2;
        $EnumSwitchMapping$0[2] = 3;
        $EnumSwitchMapping$0[3] = 4;
    }
}
