/*
 * Builds a ReferenceRegistry and starts one background thread that runs a CleanerTask over the
 * registry's queue and reference set, then returns the registry.
 */
package app.di.providers;

import app.common.ReferenceCleaner;
import app.common.ReferenceRegistry;
import app.tasks.CleanerTask;

import b6.u_2;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class ReferenceCleanerProvider implements b6.c_2 {
    public static final ReferenceCleanerProvider INSTANCE = new ReferenceCleanerProvider();

    @Override
    public final Object b(u_2 componentContainer) {
        ReferenceRegistry referenceRegistry = new ReferenceRegistry();
        ReferenceQueue queue = referenceRegistry.queue;
        Set references = referenceRegistry.references;
        // The cleaner goes into the same set that the task is given, and it is added before the
        // thread starts.
        references.add(new ReferenceCleaner(referenceRegistry, queue, references));
        CleanerTask runnable = new CleanerTask(queue, references, 21);
        Thread thread = new Thread(runnable, "MlKitCleaner");
        // As a daemon thread, it does not keep the JVM alive once all non-daemon threads have
        // finished.
        thread.setDaemon(true);
        thread.start();
        return referenceRegistry;
    }
}
