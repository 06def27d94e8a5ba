package app.internalbrowser;

/**
 * Learns what happens in the internal browser: the action and its source or status.
 */
public interface BrowserObserver {
    void onBrowserEvent(String action, String source);
}
