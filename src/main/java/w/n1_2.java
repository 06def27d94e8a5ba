package w;

import android.util.Size;

/**
 * A preview's request for a surface of the given resolution (b).
 */
public final class n1_2 {

    public final Size b;

    public n1_2(Size resolution) {
        this.b = resolution;
    }
}
