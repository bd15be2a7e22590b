/*
 * Stores and reads app strings in one private preferences file, using the public key names below.
 * getString returns an empty string when a key is absent. clearPrefs erases every key, including
 * the uid and api values that requests such as Homemain's read back.
 */
package com.beltalin.IERL.tower.prefrence;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class PrefrenceManager {
    private static final String MY_PREFS_NAME = "DGGenerator";

    public static String welcomestatus = "welcomestatus";
    public static String loginstatus = "loginstatus";
    public static String rememberme = "rememberme";
    public static String mobilenumber = "mobilenumber";
    public static String password = "password";
    public static String uid = "uid";
    public static String role = "role";
    public static String api = "api";
    public static String username = "username";
    public static String fcmid = "fcmid";
    public static String mobile = "mobile";
    public static String email = "email";


    /**
     * Overwritten on each call, so these static fields only hold the most recently used
     * preferences object and editor.
     */
    private static SharedPreferences sharedPref;
    private static SharedPreferences.Editor editor;

    public static void setString(Context activity, String key, String value) {
        sharedPref = activity.getSharedPreferences(MY_PREFS_NAME, Activity.MODE_PRIVATE);
        editor = sharedPref.edit();
        editor.putString(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so an
        // immediate getString already sees the new value.
        editor.apply();

    }

    public static String getString(Activity activity, String key) {
        sharedPref = activity.getSharedPreferences(MY_PREFS_NAME, Activity.MODE_PRIVATE);
        return sharedPref.getString(key, "");
    }

    public static void clearPrefs(Activity context) {
        sharedPref = context.getSharedPreferences(MY_PREFS_NAME, Activity.MODE_PRIVATE);
        editor = sharedPref.edit();
        editor.clear().apply();
    }



}
