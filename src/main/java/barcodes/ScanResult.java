package barcodes;

/**
 * The barcodes the recognizer found in one frame: BarhopperV3's response, whose proto class the
 * served library keeps to itself.
 */
public final class ScanResult {
    public final Object response;

    public ScanResult(Object response) {
        this.response = response;
    }
}
