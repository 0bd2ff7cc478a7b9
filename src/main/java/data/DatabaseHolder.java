/*
 * Opens app.db at version 1 through SQLiteOpenHelper and adds no table creation or upgrade steps
 * of its own.
 */
package data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's SQLite database. Each store creates its own tables when it first needs them. */
public class DatabaseHolder extends SQLiteOpenHelper {

    public DatabaseHolder(Context context) {
        super(context, "app.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Raising the version makes Android call this on existing databases, and it changes no tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
