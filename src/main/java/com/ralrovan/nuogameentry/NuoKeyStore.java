package com.ralrovan.nuogameentry;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

/**
 * Holds this installation's secret, from which NuoEncrypt derives its keys. Validate makes sure the
 * secret exists and is well formed, and creates a new one otherwise.
 */
public class NuoKeyStore
{
    private static final String PREFERENCES = "NuoKeyStore";
    private static final String SECRET = "secret";
    private static final int SECRET_BYTES = 32;

    private static byte[] sSecret = null;

    public static void Validate(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        byte[] secret = null;
        try
        {
            secret = Base64.decode(preferences.getString(SECRET, ""), Base64.NO_WRAP);
        }
        catch (IllegalArgumentException e)
        {
            NuoLog.reportError("Stored secret is malformed, creating a new one.", e);
        }

        if (secret == null || secret.length != SECRET_BYTES)
        {
            // A new secret makes values stored with the old one unreadable.
            secret = new byte[SECRET_BYTES];
            new SecureRandom().nextBytes(secret);
            preferences.edit().putString(SECRET, Base64.encodeToString(secret, Base64.NO_WRAP)).commit();
        }
        sSecret = secret;
    }

    /**
     * The secret, or null before Validate has run.
     */
    static byte[] getSecret()
    {
        return sSecret;
    }
}
