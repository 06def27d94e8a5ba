package barcodes;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * One barcode as the recognizer reports it.
 */
public interface RawBarcode {

    int getFormat();

    int getValueFormat();

    Point[] getCornerPoints();

    Rect getBounds();

    String getRawValue();

    String getDisplayValue();

    int getFlags();
}
