/*
 * Orders Long values ascending through Long.compare; unboxing makes a null argument throw
 * NullPointerException.
 */
package app.task;

import java.util.Comparator;

public final class LongComparator implements Comparator {
    public static final LongComparator ASCENDING = new LongComparator();

    @Override
    public final int compare(Object object, Object object2) {
        Long first = (Long) object;
        Long second = (Long) object2;
        return Long.compare(first, second);
    }
}
