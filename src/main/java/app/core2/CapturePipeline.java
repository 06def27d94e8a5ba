package app.core2;

/**
 * The still-capture pipeline of a camera; a still capture's listener belongs to it.
 */
public final class CapturePipeline {
}
