package app.collections;

import java.util.Collections;
import java.util.List;

/** Kotlin's EmptyList: the one shared empty, read-only list. */
public final class EmptyItems {
    public static final List INSTANCE = Collections.emptyList();
}
