/*
 * Keeps the most recent browser action and source and passes them to each registered
 * BrowserObserver. notifyObservers records the pair before calling observers, which lets
 * addObserver, when its flag is true, replay the last action to a newly added observer. Nothing is
 * replayed before the first notification, since lastAction is still null then.
 */
package app.internalbrowser;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BrowserObservable
{
    public static BrowserObservable instance;
    public String lastAction;
    public String lastSource;
    public final ArrayList observers = new ArrayList<>();

    public final void notifyObservers(final String lastAction, final String lastSource) {
        this.lastAction = lastAction;
        this.lastSource = lastSource;
        // iterate over a copy so observers may register while being notified
        for (final BrowserObserver observer : (List<BrowserObserver>) CollectionsKt.toList(this.observers)) {
            observer.onBrowserEvent(lastAction, lastSource);
        }
    }

    public final void addObserver(final BrowserObserver browserObserver, final boolean b) {
        s0_2.n(browserObserver, "observer");
        final ArrayList observers = this.observers;
        // Re-adding an observer that is already registered does nothing, not even the replay.
        if (!observers.contains(browserObserver)) {
            observers.add(browserObserver);
            if (b) {
                final String lastAction = this.lastAction;
                if (lastAction != null) {
                    browserObserver.onBrowserEvent(lastAction, this.lastSource);
                }
            }
        }
    }
}
