/*
 * Stores, reads and removes one encrypted password per user name in a SharedPreferences file named
 * by the app name, passing each value through NuoEncrypt. onCreate must run first to build the
 * singleton that holds the Activity. The static delete, get and set call the matching private
 * internal methods and turn failures into false or an empty string, reporting them through NuoLog.
 */
package com.ralrovan.nuogameentry;

import android.app.Activity;
import android.content.SharedPreferences;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class NuoSecureStorePassword {
    private static NuoSecureStorePassword mSingleton;
    private Activity mActivity;

    private final static boolean LOG_ENABLED = false;
    private NuoSecureStorePassword(Activity inActivity) {
        mActivity = inActivity;
    }

    /**
     * Removes the key userName + "_value" and commits synchronously, then reports success by
     * checking that the key is gone rather than using the commit result.
     */
    private boolean internalDelete(final String userName, final String inAppName) {
        SharedPreferences settings = mActivity.getSharedPreferences(inAppName, 0);
        settings.edit().remove(userName + "_value").commit();
        return (!settings.contains(userName + "_value"));
    }

    private final String internalGet(final String userName, final String inAppName)
            throws NuoEncrypt.StopException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SharedPreferences settings = mActivity.getSharedPreferences(inAppName, 0);
        // A missing entry yields an empty string, which is still passed to NuoEncrypt.Decrypt; for
        // user "ann" the key read is "ann_value".
        final String stored = settings.getString(userName + "_value", "");
        return NuoEncrypt.Decrypt(stored);
    }

    private final static boolean USE_KEYSTORE = false;

    private boolean internalSet(final String userName, final String inAppName, final String password)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SharedPreferences settings = mActivity.getSharedPreferences(inAppName, 0);
        final String unencryptedPass = password;
        final String encryptedPass = NuoEncrypt.Encrypt(unencryptedPass);
        // commit writes synchronously and returns whether the write reached storage, which becomes
        // set's result.
        return settings.edit().putString(userName + "_value", encryptedPass).commit();
    }

    public static void onCreate(Activity activity) {
        mSingleton = new NuoSecureStorePassword(activity);
    }

    public static boolean delete(final String userName, final String inAppName) {
        try {
            return mSingleton.internalDelete(userName, inAppName);
        } catch (final NullPointerException e) {
            NuoLog.reportError("Unable to delete encrypted password.", e);
            return false;
        }
    }

    public static final String get(final String userName, final String inAppName) {
        try {
            return mSingleton.internalGet(userName, inAppName);
        } catch (final NuoEncrypt.StopException e) {

        } catch (final Exception e) {
            NuoLog.reportError("Unable to get encrypted password.", e);
        }

        return "";
    }

    public static boolean set(final String userName, final String inAppName, final String password) {
        try {
            return mSingleton.internalSet(userName, inAppName, password);
        } catch (final Exception e) {
            NuoLog.reportError("Unable to set encrypted password.", e);
            return false;
        }
    }
}
