package P5;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

/** Kotlin's addAll(Collection, Iterable). */
public final class n_2 {
    private n_2() {
    }

    public static boolean E(Collection target, Iterable items) {
        return CollectionsKt.addAll(target, items);
    }
}
