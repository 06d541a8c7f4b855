/*
 * Persists a single offline token in preferences under one fixed key, which is read, replaced and
 * cleared through the OfflineTokenStorage methods.
 */
package com.netflix.nfgsdk.internal.i

import android.content.Context
import com.netflix.mediaclient.util.PreferenceUtils

/**
 * A class to store offline token.
 */
class OfflineTokenStore(private val context: Context) : OfflineTokenStorage {
    /**
     * The default makes an absent token come back as an empty string rather than null.
     */
    override fun getOfflineToken(): String {
        return PreferenceUtils.getString(
            context,
            "pref_ngp_offlinetoken",
            ""
        )
    }

    /**
     * Writes null to the same key the getter reads.
     */
    override fun clearOfflineToken() {
        PreferenceUtils.putString(
            context,
            "pref_ngp_offlinetoken",
            null
        )
    }

    override fun setOfflineToken(token: String?) {
        PreferenceUtils.putString(
            context,
            "pref_ngp_offlinetoken",
            token
        )
    }
}
