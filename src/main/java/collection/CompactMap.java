package collection;

import androidx.collection.ArrayMap;

/** A small map (androidx ArrayMap). */
public class CompactMap extends ArrayMap {
}
