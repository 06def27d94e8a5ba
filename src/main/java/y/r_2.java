package y;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The information of a camera: the direction its lens faces (null for an external camera), and
 * the callbacks of its capture results with their executors.
 */
public final class r_2 {

    public final Integer lensFacing;
    public final Map<Object, Executor> captureCallbacks = new LinkedHashMap<>();

    public r_2(Integer lensFacing) {
        this.lensFacing = lensFacing;
    }

    /**
     * @return the direction of the lens: 0 front, 1 back, null external
     */
    public Integer b() {
        return lensFacing;
    }

    /**
     * Adds a callback of the capture results.
     */
    public synchronized void k(Executor executor, Object callback) {
        captureCallbacks.put(callback, executor);
    }

    /**
     * Removes a callback of the capture results.
     */
    public synchronized void m(Object callback) {
        captureCallbacks.remove(callback);
    }
}
