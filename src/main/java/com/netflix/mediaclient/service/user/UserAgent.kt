package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.service.AgentRegistry
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/**
 * The agent that knows the signed-in account and its current profile (implemented by
 * UserAgentImpl). Holds the members its callers call whose types are in the build; the listener,
 * signup, configuration and guest-account members and the nested UserState and Ngp*Callback types
 * join with part P5, which brings their types.
 */
interface UserAgent {
    /** The registry of the platform's agents that this agent runs in. */
    fun getHost(): AgentRegistry

    fun getAccountGuid(): String

    fun getCurrentAppLanguage(): String

    fun getCurrentPlayerId(): String?

    /** The profile in use, or null when no profile is selected. */
    fun getCurrentProfile(): UserProfile?

    fun getCurrentProfileGuid(): String?

    fun isCurrentProfileActivated(): Boolean

    fun isNonMember(): Boolean

    fun isProfileReadyToUse(): Boolean

    fun isUserLoggedIn(): Boolean

    fun requestMslLogout()

    fun setPreferredLanguage(preferredLanguage: String)

    fun shouldShowProfileGateOrMenu(): Boolean

    fun storeGuestAuthCode(authCode: String)
}
