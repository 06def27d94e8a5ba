package app.dispatch;

/**
 * A paged source: the offset and the size of the page it loads, and a reload.
 */
public abstract class PagingTask {

    public int offset;
    public int limit;

    /**
     * Loads the page again with the current offset and limit.
     */
    public abstract void refresh();
}
