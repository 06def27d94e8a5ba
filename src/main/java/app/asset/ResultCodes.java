package app.asset;

import app.core2.EnumSupport;

public abstract class ResultCodes {
    /**
     * Indices 0 to 2 hold codes 1 to 3, so values(3) must yield at least three entries.
     */
    public static final int[] CODES = new int[EnumSupport.values(3).length];

    static {
        CODES[0] = 1;
        CODES[1] = 2;
        CODES[2] = 3;
    }
}
