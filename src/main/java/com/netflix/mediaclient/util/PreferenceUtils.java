package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in the private shared preferences file "nfxpref". Each write is applied
 * at once (visible to the next read); apply/applyChanges/flush wait until the file is written.
 */
public final class PreferenceUtils {
    private static final String FILE = "nfxpref";

    private PreferenceUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static String getStringPref(Context context, String key, String defaultValue) {
        return getString(context, key, defaultValue);
    }

    /** A null value removes the key. */
    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putStringPref(Context context, String key, String value) {
        putString(context, key, value);
    }

    /** getString under the name the user agent's config cache calls. */
    public static String read(Context context, String key, String defaultValue) {
        return getString(context, key, defaultValue);
    }

    /** putString under the name the user agent's config cache calls. */
    public static void write(Context context, String key, String value) {
        putString(context, key, value);
    }

    /** remove under the name the user agent's config cache calls. */
    public static void clear(Context context, String key) {
        remove(context, key);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static long getLongPref(Context context, String key, long defaultValue) {
        return getLong(context, key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void putLongPref(Context context, String key, long value) {
        putLong(context, key, value);
    }

    public static int getIntPref(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putIntPref(Context context, String key, int value) {
        putInt(context, key, value);
    }

    /** A missing key reads as false. */
    public static boolean getBooleanPref(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static void removePref(Context context, String key) {
        remove(context, key);
    }

    /** Blocks until every write made so far is in the file. */
    public static void flush(Context context) {
        prefs(context).edit().commit();
    }

    public static void apply(Context context) {
        flush(context);
    }

    public static void applyChanges(Context context) {
        flush(context);
    }
}
