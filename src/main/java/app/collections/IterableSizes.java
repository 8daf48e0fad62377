/*
 * Returns a collection's size, or 10 for any other iterable, whose size cannot be read without
 * iterating it.
 */
package app.collections;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public abstract class IterableSizes extends WebViewMessageFactory {
    public static int sizeOrDefault(Iterable iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        if (iterable instanceof Collection) {
            return ((Collection) iterable).size();
        }
        return 10;
    }
}
