/*
 * Stores strings and longs in an encrypted SharedPreferences file, with keys encrypted by
 * AES256-SIV and values by AES256-GCM under a master key from MasterKeys. The file is opened
 * lazily on the first get or save. Each accessor catches any Throwable, logs it and returns a
 * fallback instead of throwing: null for strings, -1 for longs and false for saves.
 */
package com.netflix.mediaclient.util

import android.content.Context
import android.content.SharedPreferences

import com.netflix.mediaclient.Log

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

class SecurePreferences(private val context: Context) {
    lateinit var sharedPrefs: SharedPreferences

    companion object {
        private const val TAG = "nf_securepref"

        private fun createPrefs(securePreferences: SecurePreferences): SharedPreferences {
            // The file is created from the application context rather than the context that was
            // passed in, so the preferences are tied to the application.
            val applicationContext = securePreferences.context.applicationContext
            // getOrCreate reuses the AES256-GCM master key alias if it already exists, so the same
            // key reads values written earlier.
            val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
            return EncryptedSharedPreferences.create("nfgsdk_encrypted_shared_prefs", masterKeyAlias, applicationContext, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
        }
    }

    // Encrypted preferences, created on first access
    private val prefs: SharedPreferences by lazy {
        // Key store or file errors from this initializer surface in whichever accessor first
        // touches prefs and are caught there; because the lazy initializer did not finish, the
        // next access tries again.
        createPrefs(this)
    }
    fun getString(key: String): String? {
        return try {
            prefs.getString(key, null)
        } catch (e: Throwable) {
            Log.e(TAG, e, "Failed to get string preferences!")
            null
        }
    }

    fun saveLong(key: String, value: Long): Boolean {
        return try {
            // apply writes asynchronously, so true only means the edit was queued without
            // throwing, not that it reached disk.
            prefs.edit().putLong(key, value).apply()
            true
        } catch (e: Throwable) {
            Log.e(TAG, e, "Failed to save to long preferences!")
            false
        }
    }

    fun saveString(key: String, value: String?): Boolean {
        return try {
            prefs.edit().putString(key, value).apply()
            true
        } catch (e: Throwable) {
            Log.e(TAG, e, "Failed to save to string preferences!")
            false
        }
    }

    fun getLong(key: String): Long {
        return try {
            // A stored -1 looks the same as a missing key or a failed read.
            prefs.getLong(key, -1)
        } catch (e: Throwable) {
            Log.e(TAG, e, "Failed to get long preferences!")
            -1
        }
    }
}
