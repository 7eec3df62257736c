/*
 * Declares a cursor source: query by URI with two string arrays, then close.
 */
package app.util;

import android.database.Cursor;
import android.net.Uri;

public interface CursorProvider {
    void close();

    Cursor query(Uri uri, String[] strArr, String[] strArr2);
}
