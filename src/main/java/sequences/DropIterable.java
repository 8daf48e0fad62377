/*
 * Only stores the source and the count, and nothing here checks the count or iterates.
 */
package sequences;

import kotlin.sequences.Sequence;

/** Kotlin's DropSequence: the source without its first count elements. */
public final class DropIterable {
    public final Sequence source;
    public final int count;

    public DropIterable(Sequence source, int count) {
        this.source = source;
        this.count = count;
    }
}
