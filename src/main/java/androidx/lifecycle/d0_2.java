package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * MediatorLiveData: observes other live data while it is itself active.
 */
public class d0_2<T> extends e0_2<T> {
    private final Map<LiveData<?>, Observer<?>> sources = new LinkedHashMap<>();

    /**
     * Starts listening to the given source.
     *
     * @param source    the live data to listen to
     * @param onChanged called with each of its values while this one is active
     */
    public <S> void l(LiveData<S> source, Observer<? super S> onChanged) {
        Observer<?> existing = sources.get(source);
        if (existing != null && existing != onChanged) {
            throw new IllegalArgumentException("This source was already added with the different observer");
        }
        if (existing == null) {
            sources.put(source, onChanged);
            if (hasActiveObservers()) {
                source.observeForever(onChanged);
            }
        }
    }

    /**
     * Stops listening to the given source.
     */
    public <S> void m(LiveData<S> source) {
        @SuppressWarnings("unchecked")
        Observer<? super S> observer = (Observer<? super S>) sources.remove(source);
        if (observer != null) {
            source.removeObserver(observer);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActive() {
        for (Map.Entry<LiveData<?>, Observer<?>> e : new ArrayList<>(sources.entrySet())) {
            // A source that an earlier one's observer removed (a switch map's old result) stays out.
            if (sources.get(e.getKey()) == e.getValue()) {
                ((LiveData<Object>) e.getKey()).observeForever((Observer<Object>) e.getValue());
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onInactive() {
        for (Map.Entry<LiveData<?>, Observer<?>> e : new ArrayList<>(sources.entrySet())) {
            ((LiveData<Object>) e.getKey()).removeObserver((Observer<Object>) e.getValue());
        }
    }
}
