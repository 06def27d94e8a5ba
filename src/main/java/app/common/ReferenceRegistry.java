package app.common;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The references whose objects are cleaned up once collected, and the queue the collector puts
 * them into.
 */
public final class ReferenceRegistry {

    public final ReferenceQueue queue = new ReferenceQueue();
    public final Set references = Collections.synchronizedSet(new HashSet());
}
