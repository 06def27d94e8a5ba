package result;

/**
 * Told of the result of work that ran on another thread.
 */
public interface ResultCallback {

    void onResult(Object result);
}
