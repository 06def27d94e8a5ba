package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/**
 * The barcode scanner's options as they reach the scanner: the barcode formats to look for (a) and
 * whether unrecognized barcodes are reported (b).
 */
public final class v_2 {
    public final int a;
    public final boolean b;

    public v_2(int formats, boolean outputUnrecognized) {
        this.a = formats;
        this.b = outputUnrecognized;
    }
}
