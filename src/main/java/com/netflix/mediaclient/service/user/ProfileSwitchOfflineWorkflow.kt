/*
 * Switches the active profile without network access, working on the IO dispatcher. It looks the
 * profile up in the user store and passes through a fixed chain of checks, each failure ending
 * with its own status. The chain requires a known profile, a non-null id, a gamer access token,
 * MSL user credentials for that id, a non-empty user id from the credential registry and, for
 * pin-locked profiles, a matching PIN. Only when all of them pass does it notify the event logger,
 * switch the store to the profile and complete with OK.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus as Statuses
import com.netflix.mediaclient.service.logging.LoggingAgent as EventLogger
import com.netflix.mediaclient.service.msl.MslAgent as MslTokenManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.StringUtils as StringUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.netflix.mediaclient.service.user.ProfileSwitchWorkflow as BaseProfileSwitchWorkflow

class ProfileSwitchOfflineWorkflow(userAgent: UserAgentImpl, private val mslTokenManager: MslTokenManager, private val eventLogger: EventLogger) : BaseProfileSwitchWorkflow(userAgent) {
    /**
     * The value of the outer `when` becomes the coroutine's result, so every branch must end in a
     * complete call.
     */
    override suspend fun switchProfile(profileId: String?, pin: String?): UserAgent.ProfileSwitchResult = withContext(Dispatchers.IO) {
        Log.i(TAG, "Trying to switch to profile ID when offline: $profileId")
        val profile = userAgent().getUserStore().findProfile(profileId)
        // Order matters here. Once the first two branches fail, Kotlin smart-casts profile and
        // profileId to non-null, which lets the later branches call them directly.
        when {
            profile == null -> {
                Log.i(TAG, "Unknown profile ID: $profileId")
                complete(Statuses.UNKNOWN_PROFILE)
            }
            profileId == null -> {
                Log.i(TAG, "ProfileId can not be null!")
                complete(Statuses.UNKNOWN_PROFILE)
            }
            profile.getGamerAccessToken() == null -> {
                Log.i(TAG, "Gamer access token is null, we can not switch when offline:$profileId")
                complete(Statuses.MISSING_GAMER_TOKEN)
            }
            !mslTokenManager.hasUserCredentials(profileId) -> {
                Log.i(TAG, "We do not have user ID token, we can not switch when offline: $profileId")
                complete(Statuses.MISSING_USER_ID_TOKEN)
            }
            else -> {
                // This identity comes from the MSL credential registry, not the selected profile,
                // and it is checked before the PIN.
                val credentialUserId = userAgent().getMSLUserCredentialRegistry().getUserId()
                when {
                    StringUtil.isEmpty(credentialUserId) -> {
                        Log.i(TAG, "Unknown credentialUserId: $credentialUserId")
                        complete(Statuses.UNKNOWN_PROFILE)
                    }
                    !checkPin(profile, pin) -> complete(Statuses.WRONG_PIN)
                    else -> {
                        // The logger is told the switch is starting before the store changes
                        // profiles.
                        eventLogger.onProfileSwitchStarting()
                        userAgent().getUserStore().switchToProfile(profileId, profile)
                        complete(Statuses.OK)
                    }
                }
            }
        }
    }

    /**
     * For a pin-locked profile, the value returned by lockedProfileGuid is matched against the
     * given pin. A stored "1234" with pin "1234" returns true, and a null stored value fails even
     * when pin is null. An unlocked profile passes whatever pin is given.
     */
    private fun checkPin(profile: UserProfile, pin: String?) = if (profile.isProfilePinLocked()) {
        userAgent().getUserStore().lockedProfileGuid(profile)
            .takeIf { profilePin ->
                if (profilePin != null && profilePin == pin) Log.d(TAG, "Account is pin protected, pin is matched, proceed!")
                else Log.i(TAG, "Account is pin protected, but pin is NOT matched, abort!")
                profilePin != null && profilePin == pin
            } != null
    } else {
        Log.d(TAG, "Account is NOT pin protected, proceed!")
        true
    }

    companion object {
        private const val TAG = "nf_ProfileSwitchOfflineWorkflow"
    }
}
