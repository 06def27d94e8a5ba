package shape;

import com.google.android.material.shape.CutCornerTreatment;

/**
 * The cut corner of a Material shape.
 */
public class LinearLayoutStrategy extends CutCornerTreatment {
}
