/*
 * Subclasses SQLiteOpenHelper for one named database and forwards every constructor argument to
 * the superclass. The superclass calls the native onCreate when the database does not yet exist
 * and the native onUpgrade when its stored version is older.
 */
package analytics.data.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.util._7HytEYV;

import androidx.annotation.Nullable;

@SuppressWarnings("All")

public class ReportDatabaseHelper extends SQLiteOpenHelper {
    static {
        _7HytEYV.classes2Init0(422);
    }

    public ReportDatabaseHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public native void onCreate(SQLiteDatabase db);

    @Override
    public native void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
