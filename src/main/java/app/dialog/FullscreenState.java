package app.dialog;

/**
 * Which component shows the separate fullscreen view of a message bridge, if any.
 */
public final class FullscreenState {

    /**
     * The name of the component whose show request succeeded last, or null after a hide.
     */
    public String shownBy;
}
