package shape;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Material's shape drawable, the background whose corners and elevation the view helpers set.
 */
public class RoundedBackgroundDrawable extends MaterialShapeDrawable {
}
