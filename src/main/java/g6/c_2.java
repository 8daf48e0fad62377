package g6;

import java.util.Iterator;

import kotlin.ranges.CharRange;

/** Kotlin's CharRange (final in the library), iterable over the characters from first to last. */
public final class c_2 implements Iterable<Character> {
    public final CharRange range;

    public c_2(char first, char last) {
        this.range = new CharRange(first, last);
    }

    @Override
    public Iterator<Character> iterator() {
        return range.iterator();
    }
}
