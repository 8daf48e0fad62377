package sorting;

import java.util.Comparator;

/** Orders chat items by their natural order; items that are not comparable keep their order. */
public final class ChatSortComparator implements Comparator<Object> {
    public final int kind;

    public ChatSortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object a, Object b) {
        // Items are compared only when a is Comparable and both have the same class. For example,
        // Integers 3 and 5 give a negative result, while an Integer against a String, or against
        // null, gives 0.
        if (a instanceof Comparable && b != null && a.getClass() == b.getClass()) {
            return ((Comparable<Object>) a).compareTo(b);
        }
        return 0;
    }
}
