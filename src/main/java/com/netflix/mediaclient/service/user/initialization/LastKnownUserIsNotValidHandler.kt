/*
 * Handles startup when the last known user is not known to MSL. It fetches the MSL
 * re-authorization data, and if there is none for the stored user id it clears user caches and
 * reports OK, leaving the user signed out. Otherwise it launches a coroutine that runs an MSL
 * re-login task on the IO context, then switches to the main dispatcher to apply the result. On
 * failure it clears caches and reports OK; on success it updates the stored user and current
 * profile, activates the profile when a profile list exists, refreshes the account and finishes
 * through initializeUserAgent.
 */
package com.netflix.mediaclient.service.user.initialization

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus as AppStatus
import com.netflix.mediaclient.service.AgentHost as AgentProvider
import com.netflix.mediaclient.service.user.ProfileAction as ProfileSwitchReason
import com.netflix.mediaclient.service.user.relogin.MslReLoginTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class LastKnownUserIsNotValidHandler(provider: AgentProvider, private val userId: String) : BaseInitializationHandler(provider) {

    override fun initialize() {
        Log.debug("nf_userAgent_init_LastKnownUserIsNoyValid", "User is NOT know to MSL, check if re-authorization data exist!")
        val mslMetrics = mslAgent().reauthorizationData()
        // Recovery needs both conditions: the data must exist and its set field must equal userId.
        // A null result and a mismatch take the same signed-out path.
        if (mslMetrics == null || this.userId != mslMetrics.set) {
            Log.debugFormat(
                "nf_userAgent_init_LastKnownUserIsNoyValid",
                "Restore data not found for %s, leave user in logout state",
                userId)
            userAgent().clearUserCaches()
            handler.onInitialized(AppStatus.OK)
        } else {
            Log.debug("nf_userAgent_init_LastKnownUserIsNoyValid", "recoverUserWithMslAuthData:: recover user state with msl auth data")
            launch {
                // Recover
                // 1. Find auth data for the userToRestore
                // 2. re-login profiles
                // 3. login profile, provided by the user
                // 4. initialize

                // We have auth data
                val mslAuthData = com.netflix.msl.g.equals(mslMetrics.diff, mslMetrics.CompositeMetrics)
                // Runs inside launch, so the re-login happens on the IO context before the switch
                // to the main dispatcher.
                val mslReLoginResponse = MslReLoginTask(mslAgent())
                val serviceResponse = mslReLoginResponse.execute()

                // Results are applied, and the callback made, in the Dispatchers.Main context.
                withContext(Dispatchers.Main) {
                    val profileId: String = userId
                    val metrics = userAgent().getUserStore()
                    // on a msl re-authorization failure
                    if (serviceResponse.statusCode() != StatusCode.OK) {
                        // Can't restore user, reset to signed out state
                        Log.info(
                            "nf_userAgent_init_LastKnownUserIsNoyValid",
                            "Failed to refresh credentials using ${mslAuthData::class.java.simpleName}")
                        // A failed re-login still reports OK, but only after caches are cleared,
                        // so the result is a signed-out user.
                        userAgent().clearUserCaches()
                        handler.onInitialized(AppStatus.OK)
                        // Leaves only the withContext block, skipping every success step below.
                        return@withContext
                    }
                    // On success
                    // Now that we have re-logged in, restore the user's profile
                    Log.debug("nf_userAgent_init_LastKnownUserIsNoyValid", "User recovery success using ${mslAuthData::class.java.simpleName}")
                    val userState = serviceResponse.accountData()
                    // If accountData is null, null is passed straight to updateUser.
                    metrics.updateUser(userState?.user())
                    metrics.currentProfileStore.update(mslMetrics.set)
                    // With no profile list in the store, activation is skipped and only the
                    // current profile id is updated.
                    if (metrics.profiles != null) {
                        // select profile
                        metrics.activateProfile(profileId, ProfileSwitchReason.restoreProfile)
                    }
                    userAgent().accountRefresher().refresh()
                    // Called inside the main context, so the final callback is made on the main
                    // dispatcher.
                    initializeUserAgent()
                }
            }
        }
    }

    companion object
}
