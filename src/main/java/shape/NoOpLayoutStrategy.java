package shape;

import com.google.android.material.shape.RoundedCornerTreatment;

/**
 * The rounded corner of a Material shape.
 */
public class NoOpLayoutStrategy extends RoundedCornerTreatment {
}
