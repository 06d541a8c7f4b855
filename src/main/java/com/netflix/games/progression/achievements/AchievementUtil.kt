/*
 * Shared helpers for the achievements code: random identifiers, the current time from
 * TimeProvider, age and threshold checks, RFC 3339 timestamp parsing and a live feature check. All
 * members sit in the companion object, so callers use them without an instance. The one shared
 * mutable state is the date formatter, which every parse call locks before use.
 */
package com.netflix.games.progression.achievements

import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.internal.TimeProvider
import com.netflix.games.progression.achievements.logging.AchievementEventLogger as ErrorReporter
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatformProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit

internal class AchievementUtil {

    companion object {
        private const val TAG = "nf_achievementUtil"

        /** Returned when a timestamp cannot be parsed */
        private const val DEFAULT_UNLOCK_TIME = 1689231600L

        /** YYYY-MM-DDThh:mm:ss.sssZ where Z is timezone "Z" for Zulu/UTC/GMT timezone */
        private val rfc3339Format =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)

        internal fun generateId(): String = UUID.randomUUID().toString()

        fun currentTimeMillis(): Long = TimeProvider.currentTimeMillis()

        /**
         * Recomputed on every read by walking the platform, so a change in the platform or its
         * agent is seen on the next access rather than cached.
         */
        val isFeatureEnabled: Boolean
            get() = fetchFeatureEnabled()

        fun isTenOrMore(value: Int): Boolean = value >= 10

        /**
         * A null timestamp counts as not old. Otherwise the age in milliseconds is compared
         * against three days, 259,200,000 ms; a timestamp exactly that old already returns true,
         * and one in the future returns false.
         */
        fun isOlderThanThreeDays(timestamp: Long?): Boolean {
            if (timestamp == null) {
                return false
            }
            return (currentTimeMillis() - timestamp) >= TimeUnit.DAYS.toMillis(3)
        }

        /**
         * Parses a UTC timestamp such as 2020-01-02T03:04:05.678Z and returns its epoch time in
         * milliseconds. The whole body runs under a lock on the shared formatter because
         * SimpleDateFormat keeps parse state and is not thread-safe.
         */
        fun convertRfc3339ToUnixTime(
            timestamp: String,
            achievementActionType: AchievementActionType,
            achievementId: String,
            errorReporter: ErrorReporter,
        ) = synchronized(rfc3339Format) {
            rfc3339Format.run {
                // The pattern's Z is matched as a literal character, so the zone must be set to
                // UTC here for the parsed fields to be read as UTC.
                timeZone = TimeZone.getTimeZone("UTC")
                try {
                    parse(timestamp)!!.time
                } catch (exception: Exception) {
                    Log.e(
                        TAG,
                        "convertRfc3339ToUnixTime exception $timestamp",
                        exception
                    )
                    // Any parse failure is reported with ERROR_INTERNAL, and the caller still
                    // receives a usable time instead of an exception.
                    errorReporter.logAchievementError(
                        AchievementStatus.ERROR_INTERNAL,
                        achievementActionType,
                        0,
                        achievementId,
                        exception,
                        null
                    )
                    // The fallback constant is in seconds, so it is converted to milliseconds to
                    // match the successful branch.
                    TimeUnit.SECONDS.toMillis(DEFAULT_UNLOCK_TIME)
                }
            }
        }

        fun toDate(timestamp: Long) = Date(timestamp)

        /**
         * This is false when the platform, registry, agent or its achievements are missing, or when
         * the agent is not a GameFeaturesAgent.
         */
        private fun fetchFeatureEnabled(): Boolean {
            // Stays false unless the platform exists, the agent lookup returns something, that
            // object is a GameFeaturesAgent and it exposes an achievement component; the debug log
            // is written only when the agent lookup returns something.
            var isEnabled = false
            val platform = NetflixPlatformProvider.netflixPlatformProperty
            if (platform != null) {
                platform.getPlatformMetrics().getAgent("GameFeaturesAgent")?.let {
                    isEnabled = (it as? GameFeaturesAgent)?.getAchievementComponent() != null
                    Log.d(TAG, "isFeatureEnabled $isEnabled")
                }
            }
            return isEnabled
        }
    }
}
