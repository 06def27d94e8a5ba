package j1;

import java.util.Iterator;

import app.sequence.Sequence;

/**
 * A sequence over an iterator that already exists. The app builds it with case 3 (Kotlin's
 * Iterator.asSequence()); the iterator can be walked once.
 */
public final class f1_2 implements Sequence {
    public final Iterator iterator;
    public final int caseId;

    public f1_2(Iterator iterator, int caseId) {
        this.iterator = iterator;
        this.caseId = caseId;
    }

    @Override
    public final Iterator iterator() {
        return iterator;
    }
}
