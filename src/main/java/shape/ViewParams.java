package shape;

import com.google.android.material.shape.EdgeTreatment;

/**
 * The plain edge of a Material shape.
 */
public class ViewParams extends EdgeTreatment {

    public ViewParams(int flags) {
        super();
    }
}
