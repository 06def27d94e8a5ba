package s4;

import de.elvano.mgmobile.R;

/**
 * Material's styleable arrays under the short names the app reads.
 */
public final class a_2 {

    /** MaterialTextView: textAppearance, android:lineHeight, lineHeight. */
    public static final int[] A = R.styleable.MaterialTextView;

    /** MaterialTextAppearance: letterSpacing, android:lineHeight, lineHeight. */
    public static final int[] z = R.styleable.MaterialTextAppearance;

    private a_2() {
    }
}
