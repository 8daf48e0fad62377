package sequences;

import java.util.Iterator;

/** Kotlin's Sequence: gives an iterator over its elements. */
public interface SequenceSource {
    Iterator iterator();
}
