/*
 * Reacts to user agent callbacks for the access service. A profile change that is starting and a
 * logout both reset the menus. Profile change, login and logout update the crash reporter's player
 * id. Profile readiness, login and logout launch coroutines that request or update access. Login
 * maps the user state to an access state, and any state not listed leads to the login screen. Menu
 * resets are wrapped so that a failure is only logged and does not escape the callback.
 */
package com.netflix.games.player.access

import com.netflix.games.performance.crashreporting.CrashReporter
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Statuses
import com.netflix.mediaclient.service.user.UserAgent.LogoutReason
import com.netflix.mediaclient.service.user.UserAgent.UserState
import com.netflix.mediaclient.service.user.UserAgentListener

import kotlinx.coroutines.launch

internal class UserListener(private val service: AccessServiceImpl) : UserAgentListener() {

    override fun onProfileChangeStarting(starting: Boolean) {
        // Menus are reset only when a change is starting; a false flag does nothing.
        if (starting) {
            runCatching {
                service.composite.menus().clearAndResetAllNetflixMenus()
            }.onFailure {
                Log.e("nf_AccessServiceImpl", it, "Failed resetAllAcmeMenus!")
            }
        }
    }

    override fun onProfileChange(changed: Boolean) {
        if (changed) {
            CrashReporter.getInstance().setPlayerId(service.userAgent.currentPlayerId)
        }
    }

    override fun onCurrentProfileReadyToUse() {
        Log.d("nf_AccessServiceImpl", "onCurrentProfileReadiness")
        // logEvent runs only after requestAccess completes, inside the same coroutine.
        service.launch { service.requestAccess("onProfileReadyToUse").also { service.logEvent("onProfileReadyToUse") } }
    }

    override fun onPlayerTransfer() {
        Log.d("nf_AccessServiceImpl", "onPlayerTransfer")
        service.handlePlayerTransfer()
    }

    override fun onLogin() {
        CrashReporter.getInstance().setPlayerId(service.userAgent.currentPlayerId)
        val accessState =
            when (service.userAgent.userState) {
                UserState.SignedIn -> AccessState.PLAYER_ACCESS_OK
                UserState.SignedInForceSelectProfile -> AccessState.SHOW_PROFILE_GATE
                UserState.SignedInAwaitTos -> AccessState.SHOW_REGISTRATION_SCREEN
                else -> AccessState.SHOW_LOGIN_SCREEN
            }

        service.launch {
            AccessResult(accessState, Statuses.DEFAULT, null, null).let {
                service.updateAccess(it, "onLogin")
            }
        }
    }

    override fun onAccountInvalid() {
        service.logEvent("onAccountInvalid")
    }

    override fun onLogout(reason: LogoutReason) {
        // The player id is set before the menu reset and before the access update is launched.
        CrashReporter.getInstance().setPlayerId(service.userAgent.currentPlayerId)

        runCatching {
            service.composite.menus().clearAndResetAllNetflixMenus()
        }.onFailure {
            Log.e("nf_AccessServiceImpl", it, "Failed hideAcmeMenu!")
        }

        service.launch {
            // Logout passes reason.value as the third field, where onLogin passes null.
            AccessResult(AccessState.SHOW_LOGIN_SCREEN, Statuses.DEFAULT, reason.value, null).let {
                service.updateAccess(it, "onLogout")
                service.logEvent("OnLogout $reason")
            }
        }
    }
}
