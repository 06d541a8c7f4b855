/*
 * Switches the current user to another profile by asking the server, then mirrors the outcome
 * locally and tells listeners. switchProfile runs on the IO dispatcher. It first checks that the
 * profile is known locally, that the id is non-null and that a user id is stored. Only then does
 * it mark the switch as starting in loggingAgent, put the user id into the mslAgent registry and
 * send a ProfileSwitchRequest through the GraphQL client. On success, the server's gamer id,
 * access token and player id are copied into the local profile, which becomes current. Each return
 * goes through finishProfileSwitch in the base class.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.logging.LoggingAgent
import com.netflix.mediaclient.service.user.request.ProfileSwitchRequest
import com.netflix.mediaclient.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileSwitchOnlineWorkflow : ProfileSwitchWorkflow {
    private val mslAgent: MslAgent
    private val loggingAgent: LoggingAgent

    constructor(userAgent: UserAgentImpl, mslAgent: MslAgent, loggingAgent: LoggingAgent) : super(userAgent) {
        this.mslAgent = mslAgent
        this.loggingAgent = loggingAgent
    }

    /**
     * The three local checks below each return INVALID_PROFILE_ERROR before any network call or
     * logging-agent event, so a rejected id leaves the registry and the stored profile untouched.
     */
    override suspend fun switchProfile(profileId: String?, userId: String?): UserAgent.ProfileSwitchResult {
        return withContext(Dispatchers.IO) { // Get UserProfile
            val profile: UserProfile? = profileRepository().findProfile(profileId)
            if (profile == null) {
                Log.e(
                    "nf_ProfileSwitchOnlineWorkflow",
                    "Unknown profile ID: " + profileId
                )
                val valid = CommonStatus.INVALID_PROFILE_ERROR
                return@withContext finishProfileSwitch(valid)
            }

            if (profileId == null) {
                Log.e("nf_ProfileSwitchOnlineWorkflow", "ProfileId cannot be null!")
                val valid = CommonStatus.INVALID_PROFILE_ERROR
                return@withContext finishProfileSwitch(valid)
            }

            // The user id comes from the current profile store, not from the userId argument; an
            // empty or null value stops the switch here.
            val credentialUserId = profileRepository().currentProfileStore.getUserId()
            if (StringUtils.isEmpty(credentialUserId)) {
                // it means we do NOT have userId for profile to switch to!
                Log.e(
                    "nf_ProfileSwitchOnlineWorkflow",
                    "Unknown credentialUserId: " + credentialUserId
                )
                val valid = CommonStatus.INVALID_PROFILE_ERROR
                return@withContext finishProfileSwitch(valid)
            }

            loggingAgent.onProfileSwitchStarting()
            // The registry is set before the request object is built and sent, so the id is
            // already in place while switchProfile runs.
            mslAgent.userIdRegistry.userId = credentialUserId

            val switchResult: ProfileSwitchRequest.SwitchResult = ProfileSwitchRequest(
                profileId,
                userId,
                mslAgent.getGraphQLClient()
            ).switchProfile()
            // A failed status and a missing profileInfo both take this branch, and neither updates
            // the local profile.
            if (!switchResult.status
                    .isSuccess() || switchResult.profileInfo == null
            ) {
                // Fallback status unless the request status can be reported
                var status: Status = CommonStatus.PROFILE_SWITCH_ERROR
                // An authentication error is reported as the request's own status. Otherwise, the
                // request status is reported only when the current profile is known to MSL. In the
                // remaining case the generic error stays and a logout is requested.
                if (switchResult.status
                        .getStatusCode() == StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR
                ) {
                    status = switchResult.status
                    Log.e(
                        "nf_ProfileSwitchOnlineWorkflow",
                        "profile switch failed with " + switchResult.status
                    )
                } else if (profileRepository().isCurrentProfileKnownToMsl) {
                    status = switchResult.status
                    Log.d(
                        "nf_ProfileSwitchOnlineWorkflow",
                        "We have UserID token, continue and report an error"
                    )
                } else {
                    Log.e(
                        "nf_ProfileSwitchOnlineWorkflow",
                        "We do NOT have UserID token, log user out, we are in wrong state"
                    )
                    // The logout request does not end this method; it still returns
                    // PROFILE_SWITCH_ERROR with the server message.
                    userAgent().requestMslLogout()
                }

                return@withContext finishProfileSwitch(status, switchResult.message)
            }
            val switchedProfile = switchResult.profileInfo
            Log.d("nf_ProfileSwitchOnlineWorkflow", "Profile switched: " + switchedProfile)
            // Update profile id, access token, UCID
            profile.setGamerProfileId(switchedProfile.gamerProfileId)
            profile.setGamerAccessToken(switchedProfile.accessToken)
            profile.setUcid(switchedProfile.playerId)

            // Store the updated profile as the current one
            profileRepository().currentProfileStore.update(profileId)
            // The store is updated and the profile switched before finishProfileSwitch runs, so
            // listeners and the returned result read the new current profile.
            profileRepository().switchToProfile(profileId, profile)
            // The PIN that unlocked the profile, for a later switch while offline
            profileRepository().storeProfileLock(profileId, userId)

            // This is the request's success status, guaranteed by the check above, passed on
            // unchanged without a message.
            val profileFromDbHandler = switchResult.status
            return@withContext finishProfileSwitch(profileFromDbHandler)
        }
    }
}
