// Stand-in for the native chat library (JNI adapter); see com.hyphenate.chat.adapter.StandInServer.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/** One page of a server list: the values, and the cursor of the next page ("" at the end). */
public class EMCursorResult<T> extends app.chat.ValueList {
    public String cursor = "";

    public EMCursorResult() {
    }

    /** The page of items starting after cursor (a decimal offset; empty or null is the start). */
    public static <T> EMCursorResult<T> page(List<T> all, String cursor, int pageSize) {
        int start = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        int end = pageSize <= 0 ? all.size() : Math.min(all.size(), start + pageSize);
        EMCursorResult<T> result = new EMCursorResult<>();
        result.values = new ArrayList<>(all.subList(Math.min(start, end), end));
        result.cursor = end < all.size() ? String.valueOf(end) : "";
        return result;
    }
}
