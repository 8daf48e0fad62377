package app.collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's listOf under the build's facade name; IterableSizes extends it as the facade chain does. */
public abstract class WebViewMessageFactory {
    public static List<Object> create(Object... items) {
        return CollectionsKt.listOf(items);
    }

    public static List<Object> argsOf(Object... items) {
        return CollectionsKt.listOf(items);
    }
}
