package a7;

import android.graphics.Bitmap;
import android.media.Image;

/**
 * The input image of the barcode scanner (ML Kit's InputImage, which can't be built without ML
 * Kit's own context): a bitmap already turned upright, or a camera image with its size and the
 * rotation that turns it upright.
 */
public final class a_2 {

    public final Bitmap bitmap;
    public final Image image;
    public final int width;
    public final int height;
    public final int rotationDegrees;

    public a_2(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.image = null;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.rotationDegrees = 0;
    }

    public a_2(Image image, int width, int height, int rotationDegrees) {
        this.bitmap = null;
        this.image = image;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
    }

    /**
     * Checks that the rotation is a quarter turn.
     */
    public static void b(int rotationDegrees) {
        if (rotationDegrees != 0 && rotationDegrees != 90 && rotationDegrees != 180 && rotationDegrees != 270) {
            throw new IllegalArgumentException("Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
        }
    }
}
