package com.netflix.mediaclient.service.user

import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

/**
 * Told by the user agent when the user logs in or out and when the profile changes. Each member
 * does nothing unless a listener overrides it.
 */
interface UserStatusListener {
    fun onLogin() {}

    fun onLogout(reason: UserAgent.LogoutReason) {}

    /** [profileChanged] is false when the switch failed. */
    fun onProfileChange(profileChanged: Boolean) {}

    /** Told before [onProfileChange], with the same value (ProfileSwitchWorkflow). */
    fun onProfileChangeStarting(profileChanged: Boolean) {}

    /** A profile switch ended with a profile that is ready to use (signed in, with a handle). */
    fun onCurrentProfileReadyToUse() {}

    /** A handle was set for the current profile (UserAgentImpl.setHandle). */
    fun onHandleSet(result: SetHandleRequest.Result) {}

    fun onAccountInvalid() {}

    /** A guest account was claimed (its progress transferred); UserAgentImpl.claimGuestAccount tells it. */
    fun onPlayerTransfer() {}
}

/** A listener that overrides only what it needs; its users extend it under the names below. */
abstract class UserStatusListenerAdapter : UserStatusListener

typealias UserAgentListener = UserStatusListenerAdapter

typealias SimpleUserAgentListener = UserStatusListenerAdapter

typealias SimpleUserStatusListener = UserStatusListener
