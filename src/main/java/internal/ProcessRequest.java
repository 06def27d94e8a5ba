package internal;

/**
 * A request to an image processor.
 */
public final class ProcessRequest {
}
