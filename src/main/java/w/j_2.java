package w;

import android.graphics.Matrix;
import android.graphics.Rect;

/**
 * How a surface's frames map onto the preview: the crop rectangle (a), the rotation in degrees
 * (b), the target rotation (c), whether the camera transforms the frames itself (d) and the
 * sensor-to-buffer matrix (e).
 */
public final class j_2 {

    public final Rect a;
    public final int b;
    public final int c;
    public final boolean d;
    public final Matrix e;

    public j_2(Rect cropRect, int rotationDegrees, int targetRotation, boolean cameraTransform, Matrix sensorToBuffer) {
        this.a = cropRect;
        this.b = rotationDegrees;
        this.c = targetRotation;
        this.d = cameraTransform;
        this.e = sensorToBuffer;
    }

    @Override
    public String toString() {
        return "TransformationInfo{cropRect=" + a + ", rotationDegrees=" + b + ", targetRotation=" + c + ", hasCameraTransform=" + d + ", sensorToBufferTransform=" + e + "}";
    }
}
