package com.netflix.games.progression.achievements

import com.netflix.mediaclient.service.NetflixPlatformProvider

/** Achievements are offered while the SDK's platform is up; their service runs on it. */
object AchievementsFeature {
    fun isSupported(): Boolean = NetflixPlatformProvider.netflixPlatformProperty != null

    fun isEnabled(): Boolean = isSupported()
}
