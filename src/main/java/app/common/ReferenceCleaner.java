package app.common;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

/**
 * A reference to a registered object; it leaves the set of references when it is cleaned.
 */
public final class ReferenceCleaner extends PhantomReference<Object> {

    public final Set references;

    public ReferenceCleaner(Object referent, ReferenceQueue queue, Set references) {
        super(referent, queue);
        this.references = references;
    }

    public void clean() {
        this.references.remove(this);
        clear();
    }
}
