/*
 * A Sequence whose iterator, chosen by kind, is a fresh one from a wrapped Iterable, a
 * TransformingIterator over this sequence, or the wrapped Iterator itself.
 */
package app.collections;

import java.util.Iterator;

import kotlin.sequences.Sequence;

import sequences.TransformingIterator;

public final class IterableSource implements Sequence {
    // 0: wraps an Iterable, 1: transforming iterator over this source, other: wraps an Iterator
    public final int kind;
    public final Object source;

    public IterableSource(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return ((Iterable) this.source).iterator();
            case 1:
                return new TransformingIterator(this);
            default:
                // Every call returns the same iterator object, so this kind yields its elements
                // only once.
                return (Iterator) this.source;
        }
    }
}
