package camera.impl;

/**
 * A listener of a camera's capture requests.
 */
public abstract class CaptureListener {
}
