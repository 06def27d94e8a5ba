package app.sequence;

import java.util.Iterator;

/**
 * Kotlin's Sequence as the app's sequence classes implement it: each call of iterator() walks the
 * elements again, unless the sequence says otherwise.
 */
public interface Sequence extends kotlin.sequences.Sequence {

    @Override
    Iterator iterator();
}
