/*
 * Holds one public static int table, attrIds, that other code reads by index; the abstract class
 * declares nothing else.
 */
package app.theme;

public abstract class ThemeAttrs {
    public static final int[] attrIds = new int[]{
            0x0101013f,
            0x01010140,
            0x7f0400a4,
            0x7f0400a5,
            0x7f0400a6,
            0x7f0400a8,
            0x7f0400a9,
            0x7f0400aa,
            0x7f04014f,
            0x7f040150,
            0x7f040152,
            0x7f040153,
            0x7f040155,
    };
}
