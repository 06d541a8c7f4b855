/*
 * Times one player auth-code fetch and reports its start, any error and its end to the CL logger.
 * Building an instance records the start time and a random request ID and logs the start event at
 * once. The same ID is sent with all three events so they can be matched. fetchAuthCode passes
 * this object to the fetcher as its listener, so fetcher failures reach onError. Because startTime
 * is set only once, an instance times a single request.
 */
package com.netflix.games.player.access

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.GetPlayerAuthCode
import com.netflix.cl.model.event.discrete.game.GetPlayerAuthCodeEnd
import com.netflix.cl.model.event.discrete.game.GetPlayerAuthCodeError
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.NetflixResult
import com.netflix.games.cl.ClLogger
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.internal.Clock as Stopwatch
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserType
import com.netflix.games.player.access.NetflixEventListener as AuthCodeListener
import com.netflix.nfgsdk.internal.auth.AuthorizationCodeFetcher as PlayerAuthCodeFetcher
import com.netflix.nfgsdk.internal.cloudsave.logging.ClErrorMapper

import java.util.UUID

/**
 * Wrapper for holding onto the player context for an auth request and providing metrics for it.
 */
internal class PlayerAuthCodeRequest(
    private val logger: ClLogger,
    private val playerId: String?,
    private val clock: Stopwatch
) : AuthCodeListener {
    /**
     * Both onError and the end event measure their duration from this moment, so the duration
     * includes any wait before fetchAuthCode runs.
     */
    private val startTime = clock.now()
    private val requestId = UUID.randomUUID().toString()

    init {
        // Logged from init, so simply creating the object records a request start, even if
        // fetchAuthCode is never called.
        logger.logEvent(GetPlayerAuthCode(requestId, playerId, null))
    }

    /**
     * Called by the fetcher through the listener interface, separately from the end event that
     * fetchAuthCode logs later.
     */
    override fun onError(statusCode: Int, sdkErrorMsg: String?) {
        logger.logEvent(
            GetPlayerAuthCodeError(
                1L,
                clock.now() - startTime,
                null,
                requestId,
                ErrorType.identity,
                ErrorDetails(
                    ErrorCodes.getErrorString(statusCode),
                    statusCode.toString(),
                    false,
                    sdkErrorMsg,
                    null
                ),
                playerId,
                null
            )
        )
    }

    suspend fun fetchAuthCode(userAgent: UserAgent): NetflixResult<String> {
        val getResult: NetflixResult<String>
        // With no profile, no fetch is attempted and the result carries error -3. The end event is
        // still logged below.
        if (userAgent.getCurrentProfile() == null) {
            // no current profile
            getResult = NetflixResult.withError(-3)
        } else {
            getResult = PlayerAuthCodeFetcher(userAgent.getGraphQLClient(), this@PlayerAuthCodeRequest).fetchAuthorizationCode()

            val authCode = getResult.data
            // The code is stored only when it is non-empty and the user type is guest. For members
            // it is just returned.
            if (!authCode.isNullOrEmpty() && UserType.isGuest(userAgent.getUserType())) {
                getResult.data?.let { userAgent.storeGuestAuthCode(it) }
            }
        }

        // Both branches reach here, so exactly one end event is logged for each call, with the
        // result's error mapped to CL fields.
        val msElapsed = clock.now() - startTime
        logger.logEvent(
            GetPlayerAuthCodeEnd(
                null,
                false,
                1L,
                ClErrorMapper.toErrorType(getResult.error),
                ClErrorMapper.toErrorDetails(getResult.error),
                msElapsed,
                requestId,
                playerId,
                null
            )
        )

        return getResult
    }
}
