package provider;

import app.internalbrowser.BrowserObservable;

/**
 * Gives the one browser observable that the internal browser and the message bridge share.
 */
public final class ObservableProvider {

    private ObservableProvider() {
    }

    public static synchronized BrowserObservable getInstance() {
        if (BrowserObservable.instance == null) {
            BrowserObservable.instance = new BrowserObservable();
        }
        return BrowserObservable.instance;
    }
}
