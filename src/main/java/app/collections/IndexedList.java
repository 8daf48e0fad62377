/*
 * Size plus access by position; bounds handling is left to each implementation.
 */
package app.collections;

/** A read-only list read by position, as ArrayIterator kind 0 walks it. */
public interface IndexedList {
    int count();

    Object get(int index);
}
