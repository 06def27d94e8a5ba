package observers;

/**
 * Moves an observer of a camera state's live data from one observer to the next.
 */
public final class ObserverSwap {

    public final Object liveData;

    public ObserverSwap(Object liveData) {
        this.liveData = liveData;
    }
}
