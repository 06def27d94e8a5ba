package loaders;

import java.util.Map;

import dispatch.RegistryListener;

/**
 * Publishes events to the handlers registered for them.
 */
public final class ListenerRegistry {

    /**
     * Handles the events of a registry.
     */
    public interface Handler {

        void handle(RegistryListener event);
    }

    /**
     * Hands the event to the handler of the entry (the handler with its executor).
     */
    public void dispatch(RegistryListener event, Map.Entry entry) {
        ((Handler) entry.getKey()).handle(event);
    }
}
