package q;

import android.util.Log;

/**
 * Runs when a frame processor's thread takes no more work.
 */
public final class e_2 implements Runnable {

    @Override
    public void run() {
        Log.w("DefaultSurfaceProcessor", "Unable to executor runnable");
    }
}
