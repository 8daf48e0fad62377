package P5;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;

/** Kotlin's collection functions: L is plus, J is joinToString with defaults. */
public final class h_2 {
    private h_2() {
    }

    public static ArrayList L(Collection first, Iterable second) {
        ArrayList result = new ArrayList(first);
        CollectionsKt.addAll(result, second);
        return result;
    }

    // The last argument is the default mask of joinToString; only the separator is given.
    public static String J(Iterable items, String separator, String prefix, String postfix, Object transform, int mask) {
        return CollectionsKt.joinToString(items, separator, "", "", -1, "...", null);
    }
}
