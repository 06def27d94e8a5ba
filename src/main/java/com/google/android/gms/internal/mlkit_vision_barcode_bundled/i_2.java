/*
 * Holds one detected barcode in final fields that the constructor sets once, in the order of its
 * parameters.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * One barcode the scanner found, as it goes back to the caller.
 */
public final class i_2 {
    public final int format;
    public final int valueFormat;
    public final Point[] cornerPoints;
    public final Rect bounds;
    public final String rawValue;
    public final String displayValue;
    public final int flags;
    public final String recovery;

    /**
     * Stores each argument as given, so the corner point array and the Rect are the caller's own
     * objects, not copies.
     */
    public i_2(int format, int valueFormat, Point[] cornerPoints, Rect bounds, String rawValue,
            String displayValue, int flags, String recovery) {
        this.format = format;
        this.valueFormat = valueFormat;
        this.cornerPoints = cornerPoints;
        this.bounds = bounds;
        this.rawValue = rawValue;
        this.displayValue = displayValue;
        this.flags = flags;
        this.recovery = recovery;
    }
}
