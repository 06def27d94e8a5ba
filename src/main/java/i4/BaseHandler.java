package i4;

import android.os.Handler;
import android.os.Looper;

/**
 * Play services' handler base: a handler on the given looper.
 */
public class BaseHandler extends Handler {
    public final int flags;

    public BaseHandler(Looper looper, int flags) {
        super(looper);
        this.flags = flags;
    }
}
