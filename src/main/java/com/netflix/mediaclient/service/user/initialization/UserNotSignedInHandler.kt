/*
 * Handles startup when there is no saved profile. It reports OK to the callback at once, on the
 * calling thread, without launching a coroutine or calling any agent; only the base constructor
 * still reads the user store.
 */
package com.netflix.mediaclient.service.user.initialization

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus as AppStatus
import com.netflix.mediaclient.service.AgentHost as AgentProvider

internal class UserNotSignedInHandler(provider: AgentProvider) : BaseInitializationHandler(provider) {
    init {
        Log.debug("nf_userAgent_init_not_signed_in", "UserNotSignedInHandler::")
    }

    override fun initialize() {
        Log.debug("nf_userAgent_init_not_signed_in", "No profile ID, user is not logged in, try to sign in using SSO token if exist")
        handler.onInitialized(AppStatus.OK)
    }

    companion object
}
