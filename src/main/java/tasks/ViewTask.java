package tasks;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Delayed work on a view, chosen by kind: 8 scrolls a list back to its first row.
 */
public final class ViewTask implements Runnable {

    public final Object view;
    public final int kind;

    public ViewTask(Object view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ((RecyclerView) view).scrollToPosition(0);
                break;
        }
    }
}
