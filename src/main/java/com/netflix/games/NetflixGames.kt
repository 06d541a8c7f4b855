/*
 * Process-wide entry point of the SDK: one lazily created instance owns a dependency graph built
 * from the application context and exposes each feature API through it. AppHolder.initialize must
 * run before the first getInstance, because construction reads AppHolder's lateinit application
 * and would otherwise throw.
 */
package com.netflix.games

import android.content.Context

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

class NetflixGames private constructor(context: Context) {
    private val dependencyGraph = com.netflix.games.internal.DependencyGraph(context)

    /**
     * Each getter asks the graph again on every access rather than keeping the result here.
     */
    val accessApi: AccessApi
        get() = dependencyGraph.accessApi()

    val achievementApi: AchievementsApi
        get() = dependencyGraph.achievementsApi()

    val blobStoreApi: BlobStoreApi
        get() = dependencyGraph.blobStoreApi()

    val connectivityService: com.netflix.games.connectivity.ConnectivityService
        get() = dependencyGraph.connectivityService()

    val crashReportingApi: CrashReportingApi
        get() = dependencyGraph.crashReportingApi()

    val deepLinksApi: DeepLinksApi
        get() = dependencyGraph.deepLinksApi()

    val leaderboardsApi: LeaderboardsApi
        get() = dependencyGraph.leaderboardsApi()

    val notificationsApi: NotificationsApi
        get() = dependencyGraph.notificationsApi()

    val profilesApi: ProfilesApi
        get() = dependencyGraph.profilesApi()

    val sharingApi: SharingApi
        get() = dependencyGraph.sharingApi()

    val socialApi: SocialApi
        get() = dependencyGraph.socialApi()

    val statsApi: StatsApi
        get() = dependencyGraph.statsApi()

    val telemetryApi: TelemetryApi
        get() = dependencyGraph.telemetryApi()

    companion object {
        const val SDK_VERSION = "1.8.1+37.6882f940"

        @Volatile
        private var instance: NetflixGames? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): NetflixGames {
            // init runs on every getInstance call, not only the first, so
            // dependencyGraph.initialize is called each time a caller obtains the instance.
            return getInstanceInternal().also { it.init() }
        }

        @JvmStatic
        @Synchronized
        internal fun getInstanceInternal(): NetflixGames {
            // The volatile field is read first and is re-read and set inside the lock only while
            // still null, so at most one instance is built.
            return instance ?: synchronized(this) {
                instance ?: NetflixGames(
                    context = AppHolder.getApplication()
                ).also {
                    instance = it
                }
            }
        }
    }

    fun init() {
        dependencyGraph.initialize()
    }
}
