/*
 * Holds the shared end of a profile switch for concrete workflows. A subclass does its work and
 * then calls finishProfileSwitch or complete. That call logs, notifies every listener of the user
 * agent and builds the ProfileSwitchResult from the repository's current profile.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Used as a CoroutineScope whose context defaults to Dispatchers.IO when none is passed.
 */
abstract class ProfileSwitchWorkflow(private val userAgentImpl: UserAgentImpl, coroutineContext_: CoroutineContext = Dispatchers.IO) : CoroutineScope {
override val coroutineContext = coroutineContext_

    /**
     * The store is fetched once at construction, so later calls keep using that same object.
     */
    private val profileRepository = userAgentImpl.getUserStore()

    protected fun userAgent() = userAgentImpl
    protected fun profileRepository() = profileRepository
    /**
     * Switches to the given profile.
     *
     * @return the result of the profile switch
     */
    abstract suspend fun switchProfile(profileId: String?, userId: String?): UserAgent.ProfileSwitchResult

    /**
     * Moves to the IO dispatcher and returns whatever notifyProfileChange builds.
     */
    protected suspend fun finishProfileSwitch(status: Status, message: String? = null) = withContext(Dispatchers.IO) {
        notifyProfileChange(status, message)
    }

    /** [finishProfileSwitch] under the name the offline switch calls. */
    protected suspend fun complete(status: Status) = finishProfileSwitch(status)

    private fun notifyProfileChange(status: Status, message: String?): UserAgent.ProfileSwitchResult {
        profileRepository.currentProfile?.getProfileGuid()
        val newProfile = profileRepository.currentProfile
        val newProfileName = newProfile?.getProfileName()
        Log.d(
            "nf_ProfileSwitchWorkflow",
            "selectProfileEnded with status: " + status.toString() + ", current profile name is: " + newProfileName
        )
        // There are two separate passes, so every listener gets onProfileChangeStarting before any
        // listener gets onProfileChange. Both report success as !isError().
        for (listener in userAgent().getListeners()) {
            listener.onProfileChangeStarting(!status.isError())
        }
        for (listener in userAgent().getListeners()) {
            listener.onProfileChange(!status.isError())
            if (status.isSuccess() && userAgent().isProfileReadyToUse()) {
                // Successful switch to a profile that is already ready to use
                listener.onCurrentProfileReadyToUse()
            }
        }
        // The current profile is read again here, so the result carries the repository's profile
        // at return time.
        return UserAgent.ProfileSwitchResult(status, profileRepository.currentProfile, message)
    }
}
