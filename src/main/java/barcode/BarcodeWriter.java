package barcode;

import com.google.zxing.MultiFormatWriter;

/**
 * ZXing's writer for every format it encodes, under the name the coupon view uses.
 */
public final class BarcodeWriter extends MultiFormatWriter {

    /**
     * The kind of writer; the coupon view asks for kind 28, the writer of all formats.
     */
    public final int kind;

    public BarcodeWriter(int kind) {
        this.kind = kind;
    }
}
