package com.netflix.games.internal

import android.content.Context
import com.netflix.games.connectivity.ConnectivityService
import com.netflix.games.messaging.deeplinks.DeepLinksApi
import com.netflix.games.messaging.notifications.NotificationsApi
import com.netflix.games.performance.crashreporting.CrashReportingApi
import com.netflix.games.performance.telemetry.TelemetryApi
import com.netflix.games.player.access.AccessApi
import com.netflix.games.player.profiles.ProfilesApi
import com.netflix.games.progression.achievements.AchievementsApi
import com.netflix.games.progression.leaderboards.LeaderboardsApi
import com.netflix.games.progression.stats.StatsApi
import com.netflix.games.sharing.SharingApi
import com.netflix.games.social.SocialApi
import com.netflix.games.storage.blobs.BlobStoreApi

/**
 * Wires [com.netflix.games.NetflixGames] to the implementation of each public API. An API whose
 * implementation is not in the build yet throws UnsupportedOperationException naming the part
 * that brings it.
 */
class DependencyGraph(private val context: Context) {

    /**
     * Runs on every NetflixGames.getInstance(). The start chain (part P1) holds no service that
     * needs starting; the platform and its services start here once their parts are built.
     */
    fun initialize() {
    }

    fun accessApi(): AccessApi = missing("AccessApi", "P6")

    fun achievementsApi(): AchievementsApi = missing("AchievementsApi", "P7")

    fun blobStoreApi(): BlobStoreApi = missing("BlobStoreApi", "P6")

    fun connectivityService(): ConnectivityService = com.netflix.games.network.AndroidNetworkState(context)

    /**
     * One crash-reporting API for the process, on the shared reporter (MetricsHolder: the no-op reporter
     * unless one was set). The factory reads no configuration, so none is handed to it.
     */
    fun crashReportingApi(): CrashReportingApi = crashReporting

    private val crashReporting: CrashReportingApi by lazy {
        com.netflix.games.performance.crashreporting.CrashReporterFactory.createCrashReporter(
            com.netflix.games.cl.DefaultClLogger(), null, com.netflix.games.AppHolder
        )
    }

    fun deepLinksApi(): DeepLinksApi =
        com.netflix.games.messaging.deeplinks.DeepLinksFactory.create(object : com.netflix.games.metrics.ApiMetrics {})

    fun leaderboardsApi(): LeaderboardsApi = missing("LeaderboardsApi", "P7")

    fun notificationsApi(): NotificationsApi = missing("NotificationsApi", "P6")

    fun profilesApi(): ProfilesApi = missing("ProfilesApi", "P6")

    fun sharingApi(): SharingApi = missing("SharingApi", "P5")

    fun socialApi(): SocialApi = missing("SocialApi", "P7")

    fun statsApi(): StatsApi = missing("StatsApi", "P7")

    /**
     * Telemetry goes to the logging model: on, and its sink ready, once the logging model has a
     * platform. Player attribution follows the SDK config, which joins with the config agent (P5);
     * until then it is off.
     */
    fun telemetryApi(): TelemetryApi = com.netflix.games.performance.telemetry.TelemetryClientImpl.create(
        metrics = { !com.netflix.cl.Logger.isDisabled() },
        sink = { !com.netflix.cl.Logger.isDisabled() },
        eventLogger = com.netflix.games.performance.telemetry.ClTelemetryLogger(),
        attribution = { false },
        config = com.netflix.games.NoOpLogger()
    )

    private fun missing(api: String, part: String): Nothing =
        throw UnsupportedOperationException("$api implementation arrives with part $part")
}
