/*
 * Barcode scanner that feeds image bytes to a BarhopperV3 recognizer, using recognition options
 * taken from v_2 at construction. scan chooses how to hand over the ByteBuffer depending on
 * whether it is direct or array-backed. toBarcodeData converts one recognized RawBarcode into an
 * i_2 record, adding the first regex capture found in a given string.
 */
package app.barcode;

import android.content.Context;

import barcodes.RawBarcode;
import barcodes.ScanResult;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w_2;
import com.google.android.libraries.barhopper.BarhopperV3;
import com.google.android.libraries.barhopper.RecognitionOptions;

import drawables.ContextDrawables;

import java.nio.ByteBuffer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BarcodeScannerImpl2 extends w_2 {
    public static final int[] STRIDES = {5, 7, 7, 7, 5, 5};
    public static final double[][] PATTERN_SCALES = {new double[]{0.075d, 1.0d}, new double[]{0.1d, 1.0d}, new double[]{0.125d, 1.0d}, new double[]{0.2d, 2.0d}, new double[]{0.2d, 0.5d}, new double[]{0.15d, 1.0d}, new double[]{0.2d, 1.0d}, new double[]{0.25d, 1.0d}, new double[]{0.35d, 2.0d}, new double[]{0.35d, 0.5d}, new double[]{0.35d, 3.0d}, new double[]{0.35d, 0.3333d}, new double[]{0.3d, 1.0d}, new double[]{0.4d, 1.0d}, new double[]{0.5d, 1.0d}, new double[]{0.5d, 2.0d}, new double[]{0.5d, 0.5d}, new double[]{0.5d, 3.0d}, new double[]{0.5d, 0.3333d}, new double[]{0.6d, 1.0d}, new double[]{0.8d, 1.0d}, new double[]{1.0d, 1.0d}, new double[]{0.65d, 2.0d}, new double[]{0.65d, 0.5d}, new double[]{0.65d, 3.0d}, new double[]{0.65d, 0.3333d}, new double[]{1.0d, 1.0d}, new double[]{0.8d, 2.0d}, new double[]{0.8d, 0.5d}, new double[]{0.8d, 3.0d}, new double[]{0.8d, 0.3333d}, new double[]{1.0d, 1.0d}, new double[]{0.95d, 2.0d}, new double[]{0.95d, 0.5d}, new double[]{0.95d, 3.0d}, new double[]{0.95d, 0.3333d}};
    public final Context context;
    /**
     * barhopper is not assigned in this class, yet scan calls recognize on it, so it must be set
     * before the first scan.
     */
    public BarhopperV3 barhopper;
    public final RecognitionOptions options;

    public BarcodeScannerImpl2(Context context, v_2 scannerOptions) {
        super("com.google.mlkit.vision.barcode.aidls.IBarcodeScanner");
        this.options = new RecognitionOptions();
        this.context = context;
        // The barcode format selection and the unrecognized-barcode flag are copied from
        // scannerOptions a and b into the options passed to every recognize call.
        this.options.setBarcodeFormats(scannerOptions.a);
        this.options.setOutputUnrecognizedBarcodes(scannerOptions.b);
    }

    public static i_2 toBarcodeData(RawBarcode barcode, String str, String str2) {
        // Returns null when either the barcode or the text to search is missing. Otherwise group 1
        // of the first match of str2 in str becomes the last field, or null when nothing matches,
        // so str2 needs at least one capturing group.
        if (barcode == null || str == null) {
            return null;
        }
        Matcher matcher = Pattern.compile(str2).matcher(str);
        return new i_2(barcode.getFormat(), barcode.getValueFormat(), barcode.getCornerPoints(), barcode.getBounds(), barcode.getRawValue(), barcode.getDisplayValue(), barcode.getFlags(), matcher.find() ? matcher.group(1) : null);
    }

    public final ScanResult scan(ByteBuffer data, b0_2 metadata) {
        BarhopperV3 barhopperV3 = this.barhopper;
        ContextDrawables.checkNotNull(barhopperV3);
        if (data == null) {
            throw new NullPointerException("null reference");
        }
        int i = metadata.b;
        int i2 = metadata.c;
        if (!data.isDirect()) {
            // A heap buffer whose array starts at offset 0 is passed without copying; any other
            // non-direct buffer has its remaining bytes copied, which advances its position.
            if (data.hasArray() && data.arrayOffset() == 0) {
                return new ScanResult(barhopperV3.recognize(i, i2, data.array(), this.options));
            }
            byte[] bArr = new byte[data.remaining()];
            data.get(bArr);
            return new ScanResult(barhopperV3.recognize(i, i2, bArr, this.options));
        }
        // Direct buffers go to the recognizer as they are; metadata b and c are passed unchanged
        // as the first two arguments on all three paths.
        return new ScanResult(barhopperV3.recognize(i, i2, data, this.options));
    }
}
