package camera;

import android.os.Handler;

/**
 * What the camera manager before API 28 needs besides the platform manager: the handler its
 * callbacks run on.
 */
public final class e0_2 {
    public final Handler handler;

    public e0_2(Handler handler) {
        this.handler = handler;
    }
}
