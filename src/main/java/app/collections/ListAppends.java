/*
 * Appends every element of an iterable to an ArrayList in iteration order, using one addAll call
 * for a collection and one add per element otherwise.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public abstract class ListAppends extends MutableCollectionsBase {
    public static void appendAll(ArrayList list, Iterable elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        if (elements instanceof Collection) {
            list.addAll((Collection) elements);
            return;
        }
        Iterator it = elements.iterator();
        while (it.hasNext()) {
            list.add(it.next());
        }
    }
}
