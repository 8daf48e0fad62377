/*
 * An Iterator that forwards hasNext and next to the iterator of the Sequence held by an
 * IterableSource.
 */
package sequences;

import java.util.Iterator;

import app.collections.IterableSource;
import kotlin.sequences.Sequence;

/** Iterator of an IterableSource of kind 1: it walks the sequence that source wraps. */
public final class TransformingIterator implements Iterator {
    private final Iterator iterator;

    public TransformingIterator(IterableSource source) {
        // The source field is cast to Sequence and its iterator is taken once, here. A source
        // holding anything else throws ClassCastException during construction.
        this.iterator = ((Sequence) source.source).iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        // next forwards directly, so when the sequence is exhausted it throws whatever the
        // underlying iterator throws.
        return iterator.next();
    }
}
