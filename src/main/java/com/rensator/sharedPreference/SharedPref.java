/*
 * Wraps the one SharedPreferences file named by PREF_NAME in a lazily created shared instance,
 * with typed save and read helpers and a clear. The file is opened through Global.sInstance, so
 * getInstance must not run before that field is set, or the constructor throws a
 * NullPointerException. Each save commits synchronously, so the value is written by the time
 * savePref returns.
 */
package com.rensator.sharedPreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.rensator.offlinearabicenglishdictionary.Global;

public class SharedPref {
    public static final String PREF_NAME = "EUDictionaryPref";
    public static final String APP_VERSION = "app_version";
    public static final String DB_INITIALIZED = "db_initialized";
    public static final String IS_RATEUS_SHOWN = "is_rateus_shown";
    public static final  String IS_ALARMS_SET = "is_alarms_set";
    public static final  String CANCEL_OLD_ALARM = "cancel_old_alarm";
    public static final String DB_VERSION = "db_version";
    public static final String IS_DAILY = "is_daily";
    public static final String IS_KEEP_HISTORY = "is_keep_history";
    /**
     * Created by the first getInstance call and returned by every later call.
     */
    public static SharedPref sSharedPref = null;
    public SharedPreferences mSharedPreferences;
    /**
     * A single editor is reused by every save and by clearStoredData, and each of these commits
     * right away.
     */
    public SharedPreferences.Editor mEditor;

    public SharedPref() {
        mSharedPreferences = Global.sInstance.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    public static SharedPref getInstance() {
        if (sSharedPref == null) {
            sSharedPref = new SharedPref();
        }
        return sSharedPref;
    }

    public void savePref(String key, int value) {
        mEditor.putInt(key, value);
        mEditor.commit();
    }

    public void savePref(String key, long value) {
        mEditor.putLong(key, value);
        mEditor.commit();
    }

    public int getIntPref(String key, int defValue){
        return mSharedPreferences.getInt(key, defValue);
    }

    /**
     * The default is taken as an int and widened to long, so a default outside the int range
     * cannot be passed.
     */
    public long getLongPref(String key, int defValue){
        return mSharedPreferences.getLong(key, defValue);
    }

    public void savePref(String key, String value) {
        mEditor.putString(key, value);
        mEditor.commit();
    }

    public void savePref(String key, boolean value) {
        mEditor.putBoolean(key, value);
        mEditor.commit();
    }

    public String getStringPref(String key, String defValue){
        return mSharedPreferences.getString(key, defValue);
    }

    public boolean getBooleanPref(String key, boolean defValue){
        return mSharedPreferences.getBoolean(key, defValue);
    }


    /**
     * Removes every key in this file, including the version and flag keys declared above, and
     * commits.
     */
    public void clearStoredData(){
        mEditor.clear();
        mEditor.commit();
    }

}
