/*
 * Reads typed values from the app's default SharedPreferences, writes long values, and shows or
 * hides a NuoPreferenceFragment settings screen over the activity content. onCreate must run
 * first. Each static method calls the matching internal method on the singleton; on a
 * NullPointerException it prints the trace and returns the caller's default or false, while show
 * returns true. show adds the fragment under the back stack name "preferences", which hide pops,
 * and isPreferenceShown checks the fragment created by the last show.
 */
package com.ralrovan.nuogameentry;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class NuoUserDefaults {
    private static NuoUserDefaults mSingleton;
    private Activity mActivity;

    /**
     * Both fields stay null until the UI-thread task posted by show has run, so a hide before then
     * throws, and the static wrapper catches it.
     */
    private FragmentManager mPreferenceManager = null;
    private NuoPreferenceFragment mPreferences = null;

    private final static boolean LOG_ENABLED = false;

    private NuoUserDefaults(Activity inActivity) {
        mActivity = inActivity;
    }

    /**
     * Each getter reads the default preferences file again on every call, and a missing key
     * returns the given default.
     */
    private boolean internalGetBoolean(String inKey, boolean inDefaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(mActivity).getBoolean(inKey, inDefaultValue);
    }

    private float internalGetFloat(String inKey, float inDefaultValue) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        // -1 means no int was found: a missing key gives the default -1, and a value that is not
        // an int leaves it unchanged.
        int intPref = -1;
        try {
            intPref = sharedPreferences.getInt(inKey, -1);
        } catch (ClassCastException e) {
            // Stored value is not an int; it is read as a float below.
        }
        // An int is read as a percentage, so a stored 75 returns 0.75f; otherwise the value is
        // read as a float with the caller's default.
        if (intPref != -1)
            return intPref / 100.0f;

        return sharedPreferences.getFloat(inKey, inDefaultValue);
    }

    private int internalGetInt(String inKey, int inDefaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(mActivity).getInt(inKey, inDefaultValue);
    }

    private long internalGetLong(String inKey, long inDefaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(mActivity).getLong(inKey, inDefaultValue);
    }

    private String internalGetString(String inKey, String inDefaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(mActivity).getString(inKey, inDefaultValue);
    }

    private void internalHide() {
        // POP_BACK_STACK_INCLUSIVE pops the "preferences" entry itself as well as any entries
        // above it, restoring the content that show replaced.
        mPreferenceManager.popBackStack("preferences", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    private boolean internalIsPreferenceShown() {
        // Null means show has never created a fragment; after hide the old fragment is still held
        // but is no longer visible, so the answer is false.
        if (mPreferences == null)
        {
            return false;
        } else if(mPreferences.isVisible()) {
            return true;
        }
        return false;
    }

    private boolean internalSetLong(final String inKey, final long inValue) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mActivity).edit();
        editor.putLong(inKey, inValue);
        // commit writes synchronously and returns whether the value was saved.
        return editor.commit();
    }

    private void internalShow() {
        Log.v("NUO", "Showing settings");

        // The new thread only posts the work to the UI thread, because fragment transactions must
        // run there; show returns before the fragment has been added.
        Thread background = new Thread() {
            public void run() {
                try {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPreferences = new NuoPreferenceFragment();
                            mPreferenceManager = mActivity.getFragmentManager();
                            FragmentTransaction transaction = mPreferenceManager.beginTransaction();
                            // Replaces the activity's root content view with the settings
                            // fragment; putting the transaction on the back stack as "preferences"
                            // lets hide or the back button undo it.
                            transaction.replace(android.R.id.content, mPreferences);
                            transaction.addToBackStack("preferences");
                            transaction.commit();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        background.start();
    }

    public static void onCreate(Activity activity) {
        mSingleton = new NuoUserDefaults(activity);
    }

    public static boolean getBoolean(String inKey, boolean inDefaultValue) {
        try {
            return mSingleton.internalGetBoolean(inKey, inDefaultValue);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return inDefaultValue;
        }
    }

    public static float getFloat(String inKey, float inDefaultValue) {
        try {
            return mSingleton.internalGetFloat(inKey, inDefaultValue);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return inDefaultValue;
        }
    }

    public static int getInt(String inKey, int inDefaultValue) {
        try {
            return mSingleton.internalGetInt(inKey, inDefaultValue);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return inDefaultValue;
        }
    }

    public static long getLong(String inKey, long inDefaultValue) {
        try {
            return mSingleton.internalGetLong(inKey, inDefaultValue);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return inDefaultValue;
        }
    }

    public static String getString(String inKey, String inDefaultValue) {
        try {
            return mSingleton.internalGetString(inKey, inDefaultValue);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return inDefaultValue;
        }
    }

    public static void hide() {
        try {
            mSingleton.internalHide();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static boolean isPreferenceShown() {
        try {
            return mSingleton.internalIsPreferenceShown();
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean setLong(final String inKey, final long inValue) {
        try {
            return mSingleton.internalSetLong(inKey, inValue);
        } catch (final NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean show() {
        try {
            mSingleton.internalShow();
            return true;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return true;
        }
    }
}
