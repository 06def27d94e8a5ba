package common;

/**
 * Told of the outcome of loading the emoji font.
 */
public abstract class ResultCallback {

    public abstract void onLoaded(Object metadata);

    public abstract void onLoadFailed(Throwable throwable);
}
