/*
 * SQLite helpers, where tableExists asks sqlite_master for a table of that name.
 */
package core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class SqlUtils {

    public static boolean tableExists(SQLiteDatabase db, String name) {
        String sql = "SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?";
        // The name is bound as a query parameter, and the cursor is closed even if counting fails.
        try (Cursor cursor = db.rawQuery(sql, new String[] {name})) {
            return cursor.getCount() > 0;
        }
    }
}
