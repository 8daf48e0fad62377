/*
 * query returns a Cursor, and close releases the provider once queries are finished.
 */
package O;

import android.database.Cursor;
import android.net.Uri;

/** Font provider query: query asks the provider, close releases it. */
public interface ContentQueryWrapper {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
