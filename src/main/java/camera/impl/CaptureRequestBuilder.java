package camera.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a capture request: the listeners told of its capture.
 */
public final class CaptureRequestBuilder {

    public final List<CaptureListener> captureListeners = new ArrayList<>();

    public void addCaptureListener(CaptureListener listener) {
        if (!captureListeners.contains(listener)) {
            captureListeners.add(listener);
        }
    }
}
