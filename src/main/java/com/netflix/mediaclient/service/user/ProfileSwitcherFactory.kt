package com.netflix.mediaclient.service.user

import com.netflix.games.network.AndroidNetworkState
import com.netflix.mediaclient.service.logging.LoggingAgent
import com.netflix.mediaclient.service.msl.MslAgent

/**
 * Picks the profile switch for the device's connectivity (UserAgentImpl.selectProfile, GuestAccountSignup):
 * online the server switches the profile; offline the stored gamer token, MSL's user and the PIN do.
 */
internal object ProfileSwitcherFactory {
    fun create(userAgent: UserAgentImpl, mslAgent: MslAgent, loggingAgent: LoggingAgent): ProfileSwitchWorkflow =
        if (AndroidNetworkState(userAgent.getContext()).isValidInternet()) {
            ProfileSwitchOnlineWorkflow(userAgent, mslAgent, loggingAgent)
        } else {
            ProfileSwitchOfflineWorkflow(userAgent, mslAgent, loggingAgent)
        }
}
