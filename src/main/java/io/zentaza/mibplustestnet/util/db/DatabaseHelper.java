/*
 * Sets up the local SQLite schema. On first creation, onCreate builds the user table that
 * UserRepository reads and writes. Version changes reach onUpgrade, whose body is empty, so an
 * existing table is left as it is.
 */
package io.zentaza.mibplustestnet.util.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import io.zentaza.mibplustestnet.util.DebugLog;

public class DatabaseHelper extends SQLiteOpenHelper {
    private Context context;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DebugLog.logDebug("MDBHelper onCreate!");
        // "if not exists" leaves an existing table untouched; id has no key constraint, so rows
        // with duplicate ids can be stored.
        String sql = "create table if not exists tblUser(" +
                "id INTEGER, login_id TEXT, password TEXT, email TEXT," +
                "language TEXT, accesstoken TEXT)";

        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
