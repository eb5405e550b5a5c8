/*
 * Saves and reads login details and user settings as key-value pairs in one private preferences
 * file. Each setter writes a single key and commits it at once; each getter returns the stored
 * value or a default. A null context turns every setter into a no-op and makes every getter return
 * its default.
 */
package io.zentaza.mibplustestnet.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PrefsHelper {

    /**
     * Every key of this helper lives in this one file name, so renaming it would hide all
     * previously saved values.
     */
    private static SharedPreferences getPrefs(Context applicationContext) {
        if (applicationContext == null)
            return null;

        return applicationContext.getSharedPreferences("io.zentaza.miner.pref", Context.MODE_PRIVATE);
    }

    /**
     * Returns null whenever getPrefs does, which is how the setters detect a missing context.
     */
    private static Editor getEditor(Context context) {

        SharedPreferences prefs = getPrefs(context);
        if (prefs == null)
            return null;

        return prefs.edit();
    }

    public static void setLoginId(Context context, final String loginId) {

        Editor editor = getEditor(context);
        if (editor != null) {
            // Passing null to putString removes the key, as with every string setter here, so the
            // matching getter then returns null.
            editor.putString("pref_key_user_login_id", loginId);
            // commit blocks until the value is written to storage, so the setter returns only
            // after the write.
            editor.commit();
        }
    }

    public static String getLoginId(Context context) {

        SharedPreferences prefs = getPrefs(context);
        if (prefs != null) {
            // Null means nothing has been saved yet, which callers must tell apart from an empty
            // string.
            return prefs.getString("pref_key_user_login_id", null);
        }
        return null;
    }

    public static void setPassword(Context context, final String password) {

        Editor editor = getEditor(context);
        if (editor != null) {
            editor.putString("pref_key_user_password", password);
            editor.commit();
        }
    }

    public static String getPassword(Context context) {

        SharedPreferences prefs = getPrefs(context);
        if (prefs != null) {
            return prefs.getString("pref_key_user_password", null);
        }
        return null;
    }

    public static void setEmail(Context context, final String email) {

        Editor editor = getEditor(context);
        if (editor != null) {
            editor.putString("pref_key_user_email", email);
            editor.commit();
        }
    }

    public static String getEmail(Context context) {

        SharedPreferences prefs = getPrefs(context);
        if (prefs != null) {
            return prefs.getString("pref_key_user_email", null);
        }
        return null;
    }


    public static void setLanguage(Context context, final String lang) {

        Editor editor = getEditor(context);
        if (editor != null) {
            editor.putString("pref_key_user_language", lang);
            editor.commit();
        }
    }

    /**
     * Returns null until setLanguage has run, so callers supply their own default.
     */
    public static String getLanguage(Context context) {

        SharedPreferences prefs = getPrefs(context);
        if (prefs != null) {
            return prefs.getString("pref_key_user_language", null);
        }
        return null;
    }

    public static void setAccessToken(Context context, final String accessToken) {

        Editor editor = getEditor(context);
        if (editor != null) {
            editor.putString("pref_key_user_access_token", accessToken);
            editor.commit();
        }
    }

    public static String getAccessToken(Context context) {

        SharedPreferences prefs = getPrefs(context);
        if (prefs != null) {
            return prefs.getString("pref_key_user_access_token", null);
        }
        return null;
    }

    public static void setLoginType(Context context, final int loginType) {

        Editor editor = getEditor(context);
        if (editor != null) {
            // Stored as an int; getLoginType returns 0 both when unset and when no context is
            // given, so 0 cannot be told apart from unset.
            editor.putInt("pref_key_user_login_type", loginType);
            editor.commit();
        }
    }

    public static int getLoginType(Context context) {

        SharedPreferences prefs = getPrefs(context);
        if (prefs != null) {
            return prefs.getInt("pref_key_user_login_type", 0);
        }
        return 0;
    }

    public static void setDeviceUuid(Context context, final String deviceUuid) {

        Editor editor = getEditor(context);
        if (editor != null) {
            // Kept across launches, so a value saved once is returned until it is overwritten or
            // the app's data is cleared.
            editor.putString("pref_key_user_device_uuid", deviceUuid);
            editor.commit();
        }
    }

    public static String getDeviceUuid(Context context) {

        SharedPreferences prefs = getPrefs(context);
        if (prefs != null) {
            return prefs.getString("pref_key_user_device_uuid", null);
        }
        return null;
    }

}
