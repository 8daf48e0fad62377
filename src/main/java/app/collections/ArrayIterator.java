/*
 * Iterates one of three sources, chosen by the kind fixed in the constructor: an IndexedList read
 * through count and get, an Object array read by index, or another iterator with its first
 * elements dropped. For the first two kinds, position is the next index to read. For the third, it
 * is the number of elements still to skip, used up by whichever of hasNext or next runs first.
 * remove throws UnsupportedOperationException for every kind.
 */
package app.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.jvm.internal.Intrinsics;

import sequences.DropIterable;

public class ArrayIterator implements Iterator, KMappedMarker {
    // 0: indexed list, 1: array, 2: iterator skipping its first `position` elements
    public final int kind;
    public final Object source;
    public int position;

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                // count is read on every call, so the bound follows the list's current size.
                return this.position < ((IndexedList) this.source).count();
            case 1:
                return this.position < ((Object[]) this.source).length;
            default:
                while (true) {
                    Iterator it = (Iterator) this.source;
                    // Discards elements until position reaches zero or the source runs out. For
                    // example, with position 2 over a, b, c, the first hasNext discards a and b
                    // and returns true for c.
                    if (this.position <= 0 || !it.hasNext()) {
                        return it.hasNext();
                    }
                    it.next();
                    this.position--;
                }
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public ArrayIterator(Object[] array) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(array, "array");
        this.source = array;
    }

    public ArrayIterator(IndexedList indexedList) {
        this.kind = 0;
        this.source = indexedList;
    }

    public ArrayIterator(DropIterable dropIterable) {
        this.kind = 2;
        this.source = dropIterable.source.iterator();
        this.position = dropIterable.count;
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return ((IndexedList) this.source).get(this.position++);
            case 1:
                try {
                    Object[] array = (Object[]) this.source;
                    return array[this.position++];
                } catch (ArrayIndexOutOfBoundsException e) {
                    // The post-increment already ran before the access failed, so this undoes it
                    // and position stays at the array length.
                    this.position--;
                    throw new NoSuchElementException(e.getMessage());
                }
            default:
                while (true) {
                    Iterator it = (Iterator) this.source;
                    if (this.position <= 0 || !it.hasNext()) {
                        // If the source ran out while skipping, the source's own next decides what
                        // is thrown.
                        return it.next();
                    }
                    it.next();
                    this.position--;
                }
        }
    }
}
