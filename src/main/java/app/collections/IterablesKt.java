package app.collections;

import java.util.ArrayList;

/** Kotlin's filterNotNull: the elements that are not null, in order, in a new ArrayList. */
public final class IterablesKt {
    public static ArrayList toArrayList(Iterable iterable) {
        ArrayList list = new ArrayList();
        for (Object element : iterable) {
            if (element != null) {
                list.add(element);
            }
        }
        return list;
    }
}
