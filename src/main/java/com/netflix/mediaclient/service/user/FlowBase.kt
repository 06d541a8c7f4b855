/*
 * Handles account data fetched at login for the flows built on this base. It records the account
 * owner's id in preferences to detect an account switch, which it passes to the user agent as a
 * pending data delete. It then stores the profiles and user and requires a primary profile. If the
 * MSL credential registry still holds the temporary placeholder id, it swaps that id for the
 * primary profile's id, refreshes the account and activates that profile. It reports its outcome
 * as a Status and never throws an MslException to the caller.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.StatusImpl
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData
import com.netflix.mediaclient.util.PreferenceUtils as PrefUtils
import com.netflix.mediaclient.util.StringUtils
import com.netflix.msl.MslException
import java.util.Objects
import java.util.stream.Collectors
import com.netflix.mediaclient.service.user.BaseGuestHandler as UserAgentBase
import com.netflix.mediaclient.service.user.ProfileAction as UserAgentConstants

/**
 * Subclasses inherit handleAccountDataFetched as their shared login-success step.
 */
abstract class FlowBase(
    userAgent: UserAgentImpl,
    mslAgent: MslAgent,
    logger: ClLogger
) : UserAgentBase(userAgent, mslAgent, logger) {

    internal suspend fun handleAccountDataFetched(accountData: AccountData): Status {
        Log.d(
            TAG,
            "$logPrefix handleAccountDataFetchedLoginSuccess accountData:$accountData"
        )
        val context = userAgent.context
        // Remember the primary account owner so that a switch to another account can be detected
        val ownerGuid = accountData.ownerGuid()
        val lastPrimaryGuid = PrefUtils.getString(context, "pref_last_primary_guid", null)
        // Stored null and owner "A" saves "A" and gives false; stored "A" and owner "B" overwrites
        // with "B" and gives true; equal ids give false.
        val accountSwitched: Boolean
        if (lastPrimaryGuid == null) {
            Log.d("nf_service_user_agent", "savePrimaryGuid no previous guid, ownerGuid=%s", ownerGuid)
            PrefUtils.putString(context, "pref_last_primary_guid", ownerGuid)
            accountSwitched = false
        } else if (lastPrimaryGuid != ownerGuid) {
            Log.v("nf_service_user_agent", "savePrimaryGuid account switched")
            PrefUtils.putString(context, "pref_last_primary_guid", ownerGuid)
            accountSwitched = true
        } else {
            Log.v("nf_service_user_agent", "savePrimaryGuid same primary guid")
            accountSwitched = false
        }
        userAgent.setPendingDataDelete(accountSwitched)
        // Profiles and user are stored before the primary-profile check, so an INTERNAL_ERROR
        // return still leaves the store holding the new data.
        profileStore.updateProfiles(accountData.userProfiles)
        profileStore.updateUser(accountData.user())
        val primaryProfile = accountData.primaryProfile()
        if (primaryProfile == null) {
            Log.w(TAG, "Response success! Primary profile does NOT exist! This should NOT happen!")
            return CommonStatus.INTERNAL_ERROR
        }
        // Only the credential steps below are guarded; an MslException from them becomes
        // MSL_FAILED_TO_UPDATE_USER_ID.
        try {
            val userId = userAgent.getMSLUserCredentialRegistry().getUserId()
            // A non-empty id other than the placeholder means the swap already happened, so this
            // returns success and skips languages, refresh and activation.
            if (StringUtils.isNotEmpty(userId) && "TEMP_PROFILE_ID" != userId) {
                Log.i(TAG, "We already have credentials $userId. Double submission most likely!")
                return CommonStatus.SUCCESS
            }
            Log.d(TAG, "$logPrefix Current Downloading profile languages.")
            // Null languages are dropped and duplicates merge in the set; a null profile list
            // skips this step.
            accountData.userProfiles?.stream()
                ?.map(UserProfile::getPrimaryLanguage)
                ?.filter(Objects::nonNull)
                ?.collect(Collectors.toSet())
                ?.also { ProfileLanguages.forSession(appContext).setLanguages(it) }
            Log.d(TAG, "$logPrefix Current MSLUserCredentialRegistry getUserId: $userId")
            Log.d(
                TAG,
                "$logPrefix Replace : " + "TEMP_PROFILE_ID" + " with " + primaryProfile.profileGuid
            )
            // MSL is updated before the profile store, so if the swap throws, the store's user id
            // is left as it was.
            mslAgent.replaceUserId("TEMP_PROFILE_ID", primaryProfile.profileGuid)
            profileStore.currentProfileStore.setUserId(primaryProfile.profileGuid)
            Log.d(
                TAG,
                "$logPrefix After:: MSLlUserCredentialRegistry getUserId: " + profileStore.currentProfileStore.userId
            )
            accountRefresher.refresh()
            // Activates the id just set above, which is the primary profile's guid.
            profileStore.activateProfile(profileStore.currentProfileStore.userId, UserAgentConstants.login)
            return CommonStatus.SUCCESS
        } catch (e: MslException) {
            Log.e(
                TAG,
                e,
                "$logPrefix Unable to changeUser placeholder temp profile ID"
            )
            return StatusImpl(StatusCode.MSL_FAILED_TO_UPDATE_USER_ID)
        }
    }

    companion object {
        private const val TAG = "nf_userAgent_FlowBase"
    }
}
