package com.netflix.nfgsdk.internal.storage.database

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.securestore.SecureStoreProvider
import com.netflix.mediaclient.util.EncodingUtil as ByteUtils
import com.netflix.mediaclient.util.SecurePreferences as EncryptedPreferences
import com.netflix.mediaclient.util.StringUtils
import java.security.SecureRandom

/**
 * Loads the database key from the MSL secure store or from encrypted preferences, and creates
 * and persists a new one when none is stored.
 */
public class DatabaseKeyHandler(
    private val context: Context,
    private val name: String,
) {
    /**
     * Whether the database key is kept in the MSL secure store instead of the encrypted
     * preferences.
     */
    private val useMslStore: Boolean = true

    /**
     * Created on first use, so only the prefs path constructs it.
     */
    private val prefs: EncryptedPreferences by lazy {
        EncryptedPreferences(context)
    }

    /**
     * Any Throwable is logged and thrown to the caller, so a failed read is never taken for no stored key.
     */
    private fun loadFromMsl(): String? {
        return try {
            SecureStoreProvider.getStore().getValue(name)
        } catch (t: Throwable) {
            Log.error(
                TAG,
                t,
                "Failed to load MSL store from secure store",
            )
            throw t
        }
    }

    private fun loadFromPrefs(): String? {
        return try {
            prefs.getString(name)
        } catch (t: Throwable) {
            Log.error(
                TAG,
                t,
                "Failed to get from encrypted pref",
            )
            null
        }
    }

    public fun hasKey(): Boolean {
        val key = if (useMslStore) {
            loadFromMsl()
        } else {
            loadFromPrefs()
        }
        // Null and empty both count as absent, as in getOrCreateKey.
        return StringUtils.isNotEmpty(key)
    }

    /**
     * Returns the stored database key, or generates a new one (and persists it)
     * otherwise.
     */
    public fun getOrCreateKey(): CharArray {
        val key = if (useMslStore) {
            loadFromMsl()
        } else {
            loadFromPrefs()
        }

        // A failed MSL load is thrown to the caller; a failed prefs load looks like a missing key here, so a new key is generated and stored.
        if (key != null && StringUtils.isNotEmpty(key)) {
            return key.toCharArray()
        }

        // The new key is 32 bytes from a strong SecureRandom, stored and returned as the string
        // ByteUtils encodes.
        val bytes = ByteArray(size = 32)
        SecureRandom.getInstanceStrong().nextBytes(bytes)
        val newKey = ByteUtils.encodeToString(bytes)

        // If storing fails, it is only logged. The new key is still returned, so later loads may
        // not find it.
        if (useMslStore) {
            try {
                SecureStoreProvider.getStore().putValue(name, newKey)
            } catch (t: Throwable) {
                Log.error(
                    TAG,
                    t,
                    "Failed to load MSL store from secure store",
                )
            }
        } else {
            try {
                prefs.putString(name, newKey)
            } catch (t: Throwable) {
                Log.error(
                    TAG,
                    t,
                    "Failed to put in encrypted pref",
                )
            }
        }
        return newKey.toCharArray()
    }

    public companion object {
        private const val TAG = "nf_cloud_databaseKeyHandler"
    }
}
