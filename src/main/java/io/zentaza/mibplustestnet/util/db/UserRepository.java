/*
 * Stores User records in tblUser through a DatabaseHelper. The constructor opens the database once
 * and keeps it in a field that both write methods share. insertUser adds a row, and updateUser
 * rewrites the row with the user's id. Both pass the password and access token through
 * Utils.encrypt before storing. Exceptions are caught and only logged, so callers get no sign that
 * a write failed.
 */
package io.zentaza.mibplustestnet.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import io.zentaza.mibplustestnet.model.User;
import io.zentaza.mibplustestnet.util.DebugLog;
import io.zentaza.mibplustestnet.util.Utils;

public class UserRepository {
    private DatabaseHelper helper;
    private SQLiteDatabase database;

    public UserRepository(Context context, String name, int version){

        helper = new DatabaseHelper(context, name, null, version);
        if (helper != null){
            // Opening the database here runs DatabaseHelper.onCreate on first use, so tblUser
            // exists before any insert or update.
            database = helper.getReadableDatabase();
        }
    }

    public void insertUser(User user) {
        try {
            DebugLog.logDebug("mInsertData In!");
            ContentValues values = new ContentValues();

            values.put("id", user.id);
            values.put("login_id", user.loginId);
            values.put("password", Utils.encrypt(user.password));
            values.put("email", user.email);
            values.put("language", user.language);
            values.put("accesstoken", Utils.encrypt(user.accessToken));

            database.insert("tblUser", null, values);
        } catch (Exception e) {
            DebugLog.logDebug("mInsertData error : " + e);
        }
    }

    public void updateUser(User user){
        try {
            ContentValues values = new ContentValues();
            String where = "id=?";

            values.put("id", user.id);
            values.put("login_id", user.loginId);
            values.put("password", Utils.encrypt(user.password));
            values.put("email", user.email);
            values.put("language", user.language);
            values.put("accesstoken", Utils.encrypt(user.accessToken));

            // The id is turned into a string for the ? placeholder; when no row has that id,
            // nothing changes and no row is added.
            database.update("tblUser", values, where, new String[]{user.id + ""});
        } catch (Exception e) {
            DebugLog.logDebug("Debug : mUpdateSaveData Error : " + e);
        }
    }

}
