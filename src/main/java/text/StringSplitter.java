package text;

import java.util.Arrays;
import java.util.List;

import kotlin.text.StringsKt;

/** Kotlin's split(delimiters, ignoreCase = false, limit = 0) under the name the code uses. */
public final class StringSplitter {
    public static List<String> split(CharSequence text, String[] delimiters, int limit, int mask) {
        return StringsKt.split(text, Arrays.copyOf(delimiters, delimiters.length), false, limit);
    }
}
