package app.livedata;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.d0_2;

import app.sync.NetworkListener;

/**
 * Transformations of live data, on the app's live data classes.
 */
public final class LiveDataTransforms {

    private LiveDataTransforms() {
    }

    /**
     * @return live data holding the function's result for each value of the source
     */
    public static d0_2 map(LiveData source, NetworkListener function) {
        d0_2 result = new d0_2();
        result.l(source, value -> result.k(function.invoke(value)));
        return result;
    }

    /**
     * @return live data following the live data the function gives for the latest value of the
     *     source
     */
    public static d0_2 switchMap(LiveData source, NetworkListener function) {
        d0_2 result = new d0_2();
        LiveData[] current = new LiveData[1];
        result.l(source, value -> {
            LiveData next = (LiveData) function.invoke(value);
            if (current[0] == next) {
                return;
            }
            if (current[0] != null) {
                result.m(current[0]);
            }
            current[0] = next;
            if (next != null) {
                result.l(next, result::k);
            }
        });
        return result;
    }
}
