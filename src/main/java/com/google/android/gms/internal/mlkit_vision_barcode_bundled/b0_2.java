package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/**
 * The size of a frame handed to the barcode scanner: width (b) and height (c).
 */
public final class b0_2 {
    public final int b;
    public final int c;

    public b0_2(int width, int height) {
        this.b = width;
        this.c = height;
    }
}
