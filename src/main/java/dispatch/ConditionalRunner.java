package dispatch;

/**
 * Chooses between two actions by a condition read when they run.
 */
public final class ConditionalRunner {

    public volatile boolean condition;
}
