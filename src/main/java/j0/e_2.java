package j0;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Size;

/**
 * The transformation of the camera's frames onto a preview view: the surface's resolution (a),
 * the crop rectangle (b), the rotation in degrees (c), the sensor-to-buffer matrix (d), the
 * target rotation (e), whether the camera faces the front (f) and whether the camera transforms
 * the frames itself (g).
 */
public final class e_2 {

    public Size a;
    public Rect b;
    public int c;
    public Matrix d;
    public int e;
    public boolean f;
    public boolean g;
}
