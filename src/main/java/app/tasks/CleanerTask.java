package app.tasks;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

import app.common.ReferenceCleaner;

/**
 * The cleaner thread's loop: takes each collected reference from the queue and cleans it, until
 * no references are left; kind 21 is ML Kit's cleaner.
 */
public final class CleanerTask implements Runnable {

    public final ReferenceQueue queue;
    public final Set references;
    public final int kind;

    public CleanerTask(ReferenceQueue queue, Set references, int kind) {
        this.queue = queue;
        this.references = references;
        this.kind = kind;
    }

    @Override
    public void run() {
        while (!this.references.isEmpty()) {
            try {
                ((ReferenceCleaner) this.queue.remove()).clean();
            } catch (InterruptedException e) {
                // Keep waiting while references are registered.
            }
        }
    }
}
