package app.core2;

/**
 * The camera's session configuration: the capture listeners registered on it.
 */
public final class BaseModuleFactory {

    public final CaptureCallbackSet captureCallbacks = new CaptureCallbackSet();
}
