/*
 * Single taps are caught by a GestureDetector fed through the field's touch listener. File names
 * come from the content resolver for content URIs and from the URI path otherwise.
 */
package app.checkout;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.GestureDetector;
import android.widget.EditText;

import kotlin.jvm.functions.Function1;
import app.gesture.GestureHolder;

/** Field and file helpers: a single tap on a field runs a function, and a file's display name. */
public final class FileNameResolver {

    /** A single tap on the field calls the function with the field; other touches go on as usual. */
    public static void attachListener(Function1<Object, Object> onTap, EditText editText) {
        GestureDetector detector = new GestureDetector(editText.getContext(), new SingleTapListener(onTap, editText));
        // A view holds one touch listener, so this replaces any that the field already had.
        editText.setOnTouchListener(new GestureTouchListener(0, new GestureHolder(0, detector)));
    }

    public static void attach(Function1<Object, Object> onTap, EditText editText) {
        attachListener(onTap, editText);
    }

    /** The name the content provider gives the file, else the last segment of its path. */
    public static String getFileName(Context context, Uri uri) {
        // A null uri gives an empty string without querying.
        if (uri == null) {
            return "";
        }
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    // The index is -1 when the provider has no display-name column; that case
                    // falls through to the path segment.
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } finally {
                // Runs on the early return too, so the cursor is closed on every path.
                MessageUtils.closeQuietly(cursor);
            }
        }
        String name = uri.getLastPathSegment();
        return name != null ? name : "";
    }
}
