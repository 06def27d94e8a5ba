package app.base;

/**
 * A task that tells the priority it runs with.
 */
public abstract class FontThreadFactory {

    public abstract int getPriority();
}
