package util.future;

/**
 * A node of the listener list of an {@link AbstractFuture}.
 */
public final class Listener {
}
