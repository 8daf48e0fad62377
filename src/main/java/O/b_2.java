package O;

import android.database.Cursor;
import android.net.Uri;

/** Font provider query: f queries the provider, close releases it. */
public interface b_2 {
    Cursor f(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
