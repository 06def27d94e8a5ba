package frames;

import com.google.mlkit.vision.common.InputImage;

/**
 * An image passed to a detector, with its format (-1 for a bitmap).
 */
public final class FrameData {
    public final InputImage image;
    public final int format;

    public FrameData(InputImage image) {
        this.image = image;
        this.format = image.getFormat();
    }
}
