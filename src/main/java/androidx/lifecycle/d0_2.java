package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

/**
 * MediatorLiveData: observes other live data while it is itself active.
 */
public class d0_2 extends e0_2 {
    private final Map<b0_2, f0_2> sources = new HashMap<>();

    /**
     * Starts listening to the given source.
     *
     * @param source    the live data to listen to
     * @param onChanged called with each of its values while this one is active
     */
    public void l(b0_2 source, f0_2 onChanged) {
        f0_2 existing = sources.get(source);
        if (existing != null && existing != onChanged) {
            throw new IllegalArgumentException("This source was already added with the different observer");
        }
        if (existing == null) {
            sources.put(source, onChanged);
            if (hasActiveObservers()) {
                source.f(onChanged);
            }
        }
    }

    /**
     * Stops listening to the given source.
     */
    public void m(b0_2 source) {
        f0_2 observer = sources.remove(source);
        if (observer != null) {
            source.j(observer);
        }
    }

    @Override
    protected void onActive() {
        for (Map.Entry<b0_2, f0_2> e : sources.entrySet()) {
            e.getKey().f(e.getValue());
        }
    }

    @Override
    protected void onInactive() {
        for (Map.Entry<b0_2, f0_2> e : sources.entrySet()) {
            e.getKey().j(e.getValue());
        }
    }
}
