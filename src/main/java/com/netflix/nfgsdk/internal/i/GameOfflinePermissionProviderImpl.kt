/*
 * Records an offline-play expiry time, in epoch seconds, in a PreferenceStore and decides whether
 * play may continue offline by comparing it with the current GameClock time.
 */
package com.netflix.nfgsdk.internal.i

import android.content.Context
import com.netflix.games.internal.GameClock
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.PreferenceStore
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class GameOfflinePermissionProviderImpl(private val context: Context) : OfflinePermission {
    /**
     * The store is created on first access.
     */
    private val stats: PreferenceStore by lazy {
        PreferenceStore(context)
    }

    override fun setExpiryDate(seconds: Double) {
        // Fractional seconds are truncated toward zero, e.g. 1700.9 is stored as 1700.
        stats.putLong(
            EXPIRY_DATE_SECONDS_KEY, seconds.toLong()
        )
    }

    override fun canContinueOffline(): Boolean {
        val expiryDateSeconds = stats.getLong(EXPIRY_DATE_SECONDS_KEY)
        // A stored -1 means no expiry was recorded, so offline play is refused.
        if (expiryDateSeconds == -1L) {
            Log.info(LOG_TAG, "No expiry date found for offline token. Can't continue offline.")
            return false;
        } else {
            // Milliseconds are truncated to whole seconds, e.g. 12999 ms gives 12.
            val currentTime = GameClock.currentTimeMillis().toDuration(DurationUnit.MILLISECONDS).inWholeSeconds
            // The comparison is strict, so at exactly the expiry second offline play is already
            // refused.
            val canContinue = currentTime < expiryDateSeconds
            Log.info(
                LOG_TAG,
                "Current time: $currentTime, expiry date: $expiryDateSeconds. Can continue offline: $canContinue"
            )
            return canContinue
        }
    }

    companion object {
        private const val LOG_TAG = "GameOfflinePermissionProviderImpl"
        private const val EXPIRY_DATE_SECONDS_KEY = "pref_ngp_offline_gameplay_expiry_date_seconds"
    }
}
