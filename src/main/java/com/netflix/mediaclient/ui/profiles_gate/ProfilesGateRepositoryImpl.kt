/*
 * Exposes profile listing, logout, refresh and profile switching through a GameUserManager fetched
 * from the platform provider, reporting a missing manager or a null manager result as
 * GENERIC_FAILURE. Each public method first calls waitForGameUserManager, which suspends only
 * until the first successful fetch and then returns the cached manager.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.ProfilesResult

/**
 * Repository implementation for retrieve list of profiles.
 */
class ProfilesGateRepositoryImpl : ProfilesGateRepository {

    /**
     * Service manager for all game user info
     */
    private var gameUserManager: GameUserManager? = null

    /**
     * Waits and retrieves the [GameUserManager] from platform provider.
     * Returns null if it could not be retrieved
     */
    private suspend fun waitForGameUserManager(): GameUserManager? {
        if (gameUserManager != null) {
            return gameUserManager
        }
        val agent = NetflixPlatformProvider.waitForAgent(GameUserManager::class.java)
        // A null agent is stored as null, so the next call waits again instead of keeping the
        // failure.
        gameUserManager = agent
        if (agent == null) {
            Log.e(TAG, "NetflixPlatformProvider waitForAgent GameUserManager failed")
        }
        return gameUserManager
    }

    /**
     * Returns the list of profiles together with the current active profile
     */
    override suspend fun getProfilesList(): ProfilesResult {
        val gameUserMgr = waitForGameUserManager() ?: return ProfilesResult(
            status = CommonStatus.GENERIC_FAILURE,
            profiles = emptyList(),
            currentProfile = null
        )

        // Null entries are dropped, and a null list becomes empty while the status stays OK. An
        // empty list with OK therefore means the manager reported no profiles, not that it was
        // unavailable.
        val result: List<UserProfile>? = gameUserMgr.profiles?.filterNotNull()
        val list: List<UserProfile> = result?.toList() ?: emptyList()
        return ProfilesResult(
            status = CommonStatus.OK,
            profiles = list,
            currentProfile = gameUserMgr.userProfile
        )
    }

    /**
     * Calls logout on GameUserManager
     */
    override suspend fun logout(): Status {
        val gameUserMgr = waitForGameUserManager() ?: return CommonStatus.GENERIC_FAILURE
        // A null logout result is reported the same way as a missing manager.
        return gameUserMgr.logout() ?: CommonStatus.GENERIC_FAILURE
    }

    /**
     * Calls refreshProfiles on GameUserManager
     */
    override suspend fun refreshProfiles(): Status {
        val gameUserMgr = waitForGameUserManager() ?: return CommonStatus.GENERIC_FAILURE
        // The refreshProfiles status is passed through with no null fallback.
        return gameUserMgr.refreshProfiles()
    }

    /**
     * Calls selectProfile on GameUserManager
     */
    override suspend fun selectProfile(profileGuid: String, pin: String): UserAgent.ProfileSwitchResult {
        val gameUserMgr = waitForGameUserManager() ?: return UserAgent.ProfileSwitchResult(
            status = CommonStatus.GENERIC_FAILURE,
            profile = null
        )
        // A null switch result becomes a failure with no profile, matching the missing-manager
        // case.
        return gameUserMgr.selectProfile(profileGuid, pin)
            ?: UserAgent.ProfileSwitchResult(CommonStatus.GENERIC_FAILURE, null)
    }

    companion object {
        const val TAG = "nf_ProfilesGateRepository"
    }

}
