/*
 * Wraps SQLiteOpenHelper for one database and passes the name, cursor factory and version to the
 * superclass. The superclass calls onCreate when the file is first created and onUpgrade when the
 * stored version is lower than the one given. Raising that version argument is what makes existing
 * databases reach onUpgrade.
 */
package analytics.data.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.util._7HytEYV;

import androidx.annotation.Nullable;

@SuppressWarnings("All")

public class CacheDatabaseHelper extends SQLiteOpenHelper {
    static {
        _7HytEYV.classes2Init0(690);
    }

    public CacheDatabaseHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public native void onCreate(SQLiteDatabase db);

    @Override
    public native void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
