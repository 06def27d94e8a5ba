package app.internalbrowser;

import com.selviren.mobile.sdk.core.communication.reason.DismissReason;

/**
 * The screen the internal browser's client works for.
 */
public interface BrowserContract {

    /**
     * Closes the browser, telling its observers why.
     */
    void dismiss(DismissReason reason);
}
