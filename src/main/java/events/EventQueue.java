package events;

/**
 * The queue of analytics events a message bridge holds back; {@code capacity} is how many it keeps.
 */
public final class EventQueue {
    public final int capacity;

    public EventQueue(int capacity) {
        this.capacity = capacity;
    }
}
