/*
 * Works out which screen or state a game player moves to next after an access check. checkAccess
 * picks an offline or online path from the connectivity checker and passes the final result to
 * onCheckAccessResult before returning it. The online path branches on the user agent's sign-in
 * state. Depending on that state it starts SSO, forces a logout, runs a shared-logout check, or
 * asks the config provider for NGP access. processGameResult then turns that response's status
 * codes into a next state. A network failure from the online path is retried through the offline
 * check, which decides from local sign-in state and config alone.
 */
package com.netflix.games.player.access

import com.netflix.games.cl.ClLogger
import com.netflix.games.network.ConnectivityChecker
import com.netflix.games.network.isOnline
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.ClSessionSnapshot
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.service.user.userState
import com.netflix.mediaclient.service.user.graphql.ErrorStatusMapper as StatusCodeMapper
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.nfgsdk.internal.CheckAccessWorkflow
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.config.GameSdkConfigProvider

/**
 * Only gameAccess is kept by this subclass, for the connectivity test; every other constructor
 * argument is passed straight to CheckAccessWorkflow.
 */
internal class OnlineCheckAccessWorkflow(
    context: GameAppContext,
    platform: NetflixPlatform,
    userAgent: UserAgent,
    logger: ClLogger,
    clSessionSnapshot: ClSessionSnapshot,
    gameSdkConfigProvider: GameSdkConfigProvider,
    debugText: String,
    private val gameAccess: ConnectivityChecker,
) : CheckAccessWorkflow(
    context = context,
    platform = platform,
    userAgent = userAgent,
    logger = logger,
    clSessionSnapshot = clSessionSnapshot,
    gameSdkConfigProvider = gameSdkConfigProvider,
    debugText = debugText
) {
    /**
     * Perform SSO login if required
     * Check for shared logout
     * Check NGP access
     */
    override suspend fun checkAccess(): CheckAccessResult {
        // A device reported offline never reaches the SSO, logout or NGP calls; it is judged only
        // by checkOfflineAccess.
        val checkAccessResult = if (!gameAccess.isOnline()) {
            checkOfflineAccess()
        } else {
            checkOnlineAccess()
        }

        // The callback gets whichever result is returned, including the one produced by the
        // offline fallback inside checkOnlineAccess.
        onCheckAccessResult(checkAccessResult)
        return checkAccessResult
    }

    private suspend fun checkOnlineAccess(): CheckAccessResult {
        Log.d(
            TAG,
            "checkPlayerAccess connected ${userAgent.userState}"
        )
        // Forced logouts and the SignedInForceSelectProfile branch return directly. Only results
        // from the NotSignedIn, SignedIn and SignedInAwaitTos branches reach the offline retry below.
        val checkAccessResult: CheckAccessResult = when (userAgent.userState) {
            UserAgent.UserState.NotSignedIn -> {
                Log.d(TAG, "checkPlayerAccess NotSignedIn. Start login flow...")
                // The SSO result is kept as is. If its nextState is TRY_OFFLINE_ON_NETWORK_ERROR,
                // it falls through to the offline retry below like any other result from this
                // branch.
                userAgent.startSsoFlow()
            }
            UserAgent.UserState.SignedIn -> {
                // The force-logout config is checked before any shared-logout or NGP request, so
                // no access query is made when it is set.
                if (gameSdkConfigProvider.isForceLogoutRequired()) {
                    Log.d(TAG, "force logout performed on SignedIn")
                    return requestNgpAccessLogout()
                }
                Log.d(TAG, "checkPlayerAccess SignedIn")
                val accountGuid = userAgent.getAccountGuid()
                checkSharedLogoutAndNgpAccess("onlineSignedIn", accountGuid)
            }
            // This state never queries NGP access; it only runs the shared-logout check before
            // sending the player to the profile gate.
            UserAgent.UserState.SignedInForceSelectProfile -> {
                if (gameSdkConfigProvider.isForceLogoutRequired()) {
                    Log.d(TAG, "force logout performed on SignedInForceSelectProfile")
                    return requestNgpAccessLogout()
                }
                val accountGuid = userAgent.getAccountGuid()
                return checkSharedLogoutNoProfile(accountGuid)
            }
            UserAgent.UserState.SignedInAwaitTos -> {
                Log.d(TAG, "checkPlayerAccess SignedInAwaitTos")
                // TOS acceptance is pending, so the result carries OK status and the registration
                // screen, and the error text is only a label.
                CheckAccessResult(
                    nextState = CheckAccessNextState.SHOW_REGISTRATION_SCREEN,
                    errorStatus = com.netflix.mediaclient.android.app.CommonStatus.OK,
                    error = "SHOW_REGISTRATION_SCREEN"
                )
            }
        }

        // For example, a SignedIn user whose NGP request fails with a network error gets
        // TRY_OFFLINE_ON_NETWORK_ERROR. The offline check then returns PLAYER_ACCESS_OK with
        // offlineMode=true if offline access is allowed and no profile gate is needed.
        if (checkAccessResult.nextState == CheckAccessNextState.TRY_OFFLINE_ON_NETWORK_ERROR) {
            Log.d(TAG, "CheckAccess network error, try check access offline")
            return checkOfflineAccess()
        }
        return checkAccessResult
    }

    private suspend fun checkSharedLogoutAndNgpAccess(
        ctx: String,
        accountGuid: String
    ): CheckAccessResult {
        Log.i(TAG, "checkSharedLogoutAndNgpAccess $ctx")
        // The shared-logout check runs first. When it asks for logout, checkNgpAccess is not
        // called at all.
        val shouldLogout = userAgent.performSharedLogoutCheck(accountGuid)
        var checkAccessResult: CheckAccessResult
        if (!shouldLogout) {
            val c = gameSdkConfigProvider.checkNgpAccess(gameId)
            checkAccessResult = processGameResult(c, ctx)
        } else {
            // The returned status is only logged; the result is PLAYER_ACCESS_LOST whatever the
            // logout call reports.
            val status = userAgent.requestSharedLogout()
            Log.d(TAG, "Shared logout result $status")
            checkAccessResult = CheckAccessResult(
                nextState = CheckAccessNextState.PLAYER_ACCESS_LOST,
                errorStatus = com.netflix.mediaclient.android.app.CommonStatus.OK,
                error = "Forced logout"
            )
        }
        return checkAccessResult
    }

    private suspend fun processGameResult(
        c: com.netflix.mediaclient.service.webclient.model.leafs.game.GameAccessResponse,
        ctx: String
    ): CheckAccessResult {
        return when (c) {
            is com.netflix.mediaclient.service.webclient.model.leafs.game.GameAccessResponse.Success -> {
                val leaf = c

                // A missing status code becomes INTERNAL_ERROR. Unless menuGate or entryPoint
                // overrides it, that maps to SHOW_ERROR below.
                var gameResultStatusCode = leaf.status.statusCode ?: StatusCode.INTERNAL_ERROR

                val validationResponse = leaf.menuGate
                // A present menuGate replaces the base status code with its mapped code.
                if (validationResponse != null) {
                    val menuGateStatusCode = StatusCodeMapper.fromMenuGate(
                        status = validationResponse.status,
                        statusEnum = validationResponse.statusEnum
                    )

                    gameResultStatusCode = menuGateStatusCode.statusCode
                }

                val entryPointStatusCode =
                    leaf.entryPoint?.let { responseStatus ->
                        StatusCodeMapper.fromEntryPoint(
                            status = responseStatus.status,
                            statusEnum = responseStatus.statusEnum
                        )
                    }

                // entryPoint is applied last, so precedence is entryPoint, then menuGate, then
                // status. For example, status OK with a menuGate mapping to
                // NGP_ACCESS_PROFILE_RESELECTION_REQUIRED and no entryPoint yields
                // SHOW_PROFILE_GATE.
                entryPointStatusCode?.let {
                    gameResultStatusCode = it.statusCode
                }

                // Only the four listed codes get specific states; every other code, INTERNAL_ERROR
                // included, becomes SHOW_ERROR.
                val nextState = when (gameResultStatusCode) {
                    StatusCode.OK -> CheckAccessNextState.PLAYER_ACCESS_OK
                    StatusCode.NGP_ACCESS_PROFILE_RESELECTION_REQUIRED -> CheckAccessNextState.SHOW_PROFILE_GATE
                    StatusCode.NGP_ACCESS_LOGOUT_SUGGESTED, StatusCode.NGP_ACCESS_FORCE_LOGOUT ->
                        CheckAccessNextState.PLAYER_ACCESS_LOST
                    else -> CheckAccessNextState.SHOW_ERROR
                }

                // This path requires the user agent to be a UserAgentImpl; the cast throws
                // ClassCastException otherwise.
                val userAgentImpl = userAgent as UserAgentImpl
                // Only a PLAYER_ACCESS_OK result is refined. The checks run in order, so the
                // account profile gate wins over discovery home, which wins over the discovery
                // profile gate.
                val withEntryPointCheck = if ((nextState == CheckAccessNextState.PLAYER_ACCESS_OK) && userAgentImpl.shouldShowProfileGateOrMenu()) {
                    CheckAccessNextState.SHOW_PROFILE_GATE
                } else if ((nextState == CheckAccessNextState.PLAYER_ACCESS_OK) && discoveryState.shouldShowDiscoveryHome()) {
                    CheckAccessNextState.SHOW_DISCOVERY_HOME
                } else if ((nextState == CheckAccessNextState.PLAYER_ACCESS_OK) && discoveryState.shouldShowDiscoveryProfileGate()) {
                    CheckAccessNextState.SHOW_DISCOVERY_PROFILE_GATE
                } else nextState

                // errorStatus wraps the final, possibly overridden code, while error carries the
                // caller's ctx label, such as "onlineSignedIn".
                val checkAccessResult = CheckAccessResult(
                    nextState = withEntryPointCheck,
                    errorStatus = com.netflix.mediaclient.android.app.NetflixStatus(gameResultStatusCode),
                    profileGateReason = userAgentImpl.profileGateHelper.profileGateReason,
                    error = ctx,
                    responseData = leaf.responseData
                )
                Log.d(TAG, "checkNgpAccess: $checkAccessResult")
                checkAccessResult
            }
            is com.netflix.mediaclient.service.webclient.model.leafs.game.GameAccessResponse.Failure -> {
                val leaf = c

                val nextState = when {
                    // Only network errors lead to the offline retry in checkOnlineAccess; any
                    // other failure goes straight to SHOW_ERROR with the server status kept.
                    leaf.status.statusCode.isNetworkError() -> {
                        CheckAccessNextState.TRY_OFFLINE_ON_NETWORK_ERROR
                    }
                    else -> {
                        CheckAccessNextState.SHOW_ERROR
                    }
                }

                Log.d(
                    TAG,
                    "checkNgpAccess: onGameCheckAccessError ${leaf.status.statusCode} nextState: $nextState"
                )

                CheckAccessResult(
                    nextState = nextState,
                    errorStatus = leaf.status,
                    error = ctx,
                    responseData = leaf.responseData
                )
            }
        }
    }

    private suspend fun requestNgpAccessLogout(): CheckAccessResult {
        // Both forced-logout branches use the NgpAccessDeniedLogoutSuggested reason. The call's
        // status is only logged, and the result is always PLAYER_ACCESS_LOST.
        val status = userAgent.requestNgpAccessLogout(UserAgent.LogoutReason.NgpAccessDeniedLogoutSuggested)
        Log.d(TAG, "Shared logout result $status")
        return CheckAccessResult(
            nextState = CheckAccessNextState.PLAYER_ACCESS_LOST,
            errorStatus = com.netflix.mediaclient.android.app.CommonStatus.OK,
            error = "Logout suggested"
        )

    }
    private suspend fun checkSharedLogoutNoProfile(
        accountGuid: String
    ): CheckAccessResult {
        // This mirrors checkSharedLogoutAndNgpAccess but skips the NGP query, because the profile
        // still has to be chosen.
        val shouldLogout = userAgent.performSharedLogoutCheck(accountGuid)
        Log.v(
            TAG,
            "checkSharedLogoutNoProfile shouldLogout=$shouldLogout"
        )

        return if (!shouldLogout) {
            Log.v(
                TAG,
                "checkPlayerAccess SignedInForceSelectProfile, start profile gate",
            )
            // The gate reason here is fixed to currentProfileIncomplete instead of being read from
            // profileGateHelper as in the other paths.
            CheckAccessResult(
                nextState = CheckAccessNextState.SHOW_PROFILE_GATE,
                errorStatus = com.netflix.mediaclient.android.app.CommonStatus.OK,
                profileGateReason = ProfileGateReason.currentProfileIncomplete
            )
        } else {
            val status = userAgent.requestSharedLogout()
            Log.d(TAG, "Shared logout result $status")
            CheckAccessResult(
                nextState = CheckAccessNextState.PLAYER_ACCESS_LOST,
                errorStatus = com.netflix.mediaclient.android.app.CommonStatus.OK,
                error = "Shared logout"
            )
        }
    }

    /**
     * This is not a suspend function. It reads only in-memory user state and config, so it can
     * serve both as the first choice when offline and as the fallback after a network error.
     */
    private fun checkOfflineAccess(): CheckAccessResult {
        val userAgentImpl = userAgent as UserAgentImpl
        Log.v(TAG, "checkPlayerAccess offline ${userAgentImpl.userState}")
        return when (userAgentImpl.userState) {
            // Only signed-in states can pass offline. NotSignedIn and SignedInAwaitTos fall to the
            // else branch and get SDK_INIT_FAILED.
            UserAgent.UserState.SignedIn, UserAgent.UserState.SignedInForceSelectProfile -> {
                if (gameSdkConfigProvider.isOfflineAccessAllowed()) {
                    Log.d(TAG, "checkPlayerAccess offline. OfflineAlreadyLoggedIn.")
                    // When a profile gate or menu is due, it takes precedence over plain offline
                    // access, and the helper's gate reason is carried along.
                    if (userAgentImpl.shouldShowProfileGateOrMenu()) {
                        return CheckAccessResult(
                            nextState = CheckAccessNextState.SHOW_PROFILE_GATE,
                            errorStatus = com.netflix.mediaclient.android.app.CommonStatus.OK,
                            offlineMode = true,
                            profileGateReason = userAgentImpl.profileGateHelper.profileGateReason
                        )
                    }
                    return CheckAccessResult(
                        nextState = CheckAccessNextState.PLAYER_ACCESS_OK,
                        errorStatus = com.netflix.mediaclient.android.app.CommonStatus.OK,
                        error = "OfflineAlreadyLoggedIn",
                        offlineMode = true
                    )
                } else {
                    // A signed-in user is refused offline play when config disallows it, with
                    // OFFLINE_ACCESS_DENIED and no error text.
                    CheckAccessResult(
                        nextState = CheckAccessNextState.SHOW_ERROR,
                        errorStatus = com.netflix.mediaclient.android.app.CommonStatus.OFFLINE_ACCESS_DENIED,
                        error = null,
                        offlineMode = true
                    )
                }
            }
            else -> {
                // Without a usable sign-in state there is nothing to check offline, so every
                // result from this path is flagged offlineMode=true with SDK_INIT_FAILED.
                Log.e(TAG, "checkPlayerAccess offline. SdkInitFailed.")
                CheckAccessResult(
                    nextState = CheckAccessNextState.SHOW_ERROR,
                    errorStatus = com.netflix.mediaclient.android.app.CommonStatus.SDK_INIT_FAILED,
                    offlineMode = true
                )
            }
        }
    }

    companion object {
        /**
         * This tag labels every log line written by this workflow.
         */
        private const val TAG = "nf_OnlineCheckAccessWorkflow"
    }
}
