/*
 * Selects a profile with a PIN through the GameUserManager agent and turns every outcome into a
 * ProfileSwitchResult. A missing agent or a null switch result both become GENERIC_FAILURE with no
 * profile.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent

/**
 * A repository class for selecting a profile.
 */
class ProfilePinRepository : IProfilePinRepository {
    override suspend fun selectProfile(profileGuid: String, pin: String): UserAgent.ProfileSwitchResult {
        // A null here means no GameUserManager could be obtained.
        var agent = NetflixPlatformProvider.waitForAgent(GameUserManager::class.java) as GameUserManager?
        if (agent == null) {
            Log.e(TAG,"selectProfile NetflixPlatformProvider registerAgentReadyListener failed")
            return UserAgent.ProfileSwitchResult(CommonStatus.GENERIC_FAILURE, null)
        } else {
            // A null result from the agent is mapped to the same generic failure as a missing
            // agent.
            val result = agent.selectProfile(profileGuid, pin)
                ?: return UserAgent.ProfileSwitchResult(CommonStatus.GENERIC_FAILURE, null)
            // The profile is read from the agent after the switch, whatever status the switch
            // returned.
            return UserAgent.ProfileSwitchResult(result.status, agent.userProfile)
        }
    }

    companion object {
        const val TAG = "nf_ProfilePinRepository"
    }
}
