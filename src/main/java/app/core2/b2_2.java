package app.core2;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A camera capture session being opened: its lock, the surfaces it opens with, and the completer
 * told once it is open.
 */
public final class b2_2 {

    public final Object a = new Object();
    public final List<Object> surfaces = new ArrayList<>();
    public CallbackToFutureAdapter.Completer i;

    /**
     * Sets the surfaces the session opens with.
     */
    public void o(List list) {
        surfaces.clear();
        surfaces.addAll(list);
    }
}
