/*
 * Opens one SQLite database through SQLiteOpenHelper, with the name, factory and version handed to
 * the superclass. The superclass invokes onCreate for a new file and onUpgrade when the stored
 * version is below the given one. Both of those callbacks are native.
 */
package analytics.data.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.util._7HytEYV;

import androidx.annotation.Nullable;

@SuppressWarnings("All")

public class EventDatabaseHelper extends SQLiteOpenHelper {
    static {
        _7HytEYV.classes2Init0(298);
    }

    public EventDatabaseHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public native void onCreate(SQLiteDatabase db);

    @Override
    public native void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
