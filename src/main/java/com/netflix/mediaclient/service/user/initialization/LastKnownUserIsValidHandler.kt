/*
 * Handles startup when the last known user is known to MSL. In a coroutine on the IO context it
 * refreshes the account unless configuration disables SSO, then completes through
 * initializeUserAgent.
 */
package com.netflix.mediaclient.service.user.initialization

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.AgentHost as AgentProvider
import kotlinx.coroutines.launch

internal class LastKnownUserIsValidHandler(provider: AgentProvider) : BaseInitializationHandler(provider) {
    init {
        Log.debug("nf_userAgent_init_LastKnownUserIsValid", "LastKnownUserIsValidHandler::")
    }

    override fun initialize() {
        Log.debug("nf_userAgent_init_LastKnownUserIsValid", "User is known to MSL...")
        // Read synchronously before launching, so the coroutine works from this value.
        val disableSso = config().isSsoDisabled()

        Log.info("nf_userAgent_init_LastKnownUserIsValid", "doInitialize disableSso=%b", disableSso)

        launch {
            if (!disableSso) {
                userAgent().accountRefresher().refresh()
            }
            initializeUserAgent()
        }
    }

    companion object
}
