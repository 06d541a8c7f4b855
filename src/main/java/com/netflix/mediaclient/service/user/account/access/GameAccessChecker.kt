/*
 * Asks the game platform over GraphQL whether the current user may play a given game, and turns
 * the answer into a GameAccessResult. The query is built once at construction, so its access
 * token, locale and game play session id stay fixed for the object's lifetime. checkAccess handles
 * transport and GraphQL errors itself, including a forced-logout case. It hands a parsed payload
 * to buildResult, which maps the payload's union type onto the result fields.
 */
package com.netflix.mediaclient.service.user.account.access

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.model.leafs.game.GameAccessResult
import com.netflix.mediaclient.util.NetworkStatusUtils
import com.netflix.nfgsdk.internal.graphql.data.NgpCheckAccessQuery
import com.netflix.nfgsdk.internal.graphql.data.type.AccessError
import com.netflix.nfgsdk.internal.graphql.data.type.AccessGranted
import com.netflix.nfgsdk.internal.graphql.data.type.CLContext
import com.netflix.nfgsdk.internal.graphql.data.type.MobileConnection
import com.netflix.nfgsdk.internal.graphql.impl.requestId

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GameAccessChecker(private val user: UserAgent,
    private val gameId: String,
    accessToken: String,
    locale: String?) {

    companion object

    val query = NgpCheckAccessQuery(accessToken = accessToken, locale = locale, gamePlaySessionId = NetflixPlatformProvider.getGamePlaySessionId())

    /**
     * Runs on the IO dispatcher. Only ApolloException and its subclasses are caught, so other
     * exceptions from the client lookup or the call reach the caller.
     */
    suspend fun checkAccess(): GameAccessResult = withContext(Dispatchers.IO) {
        var status: com.netflix.mediaclient.StatusCode
        var response: ApolloResponse<NgpCheckAccessQuery.Data>? = null
        try {
            val client = user.getGraphQLClient()
            val result = client.customQuery(query, gameId = gameId)
            // Stored before parsing so the catch block can still read GraphQL errors and the
            // request id when a response arrived but failed to parse.
            response = result
            // dataAssertNoErrors throws an ApolloException when the response has errors or no
            // data, which sends server-side errors into the catch block below.
            val checkAccess = result.dataAssertNoErrors.ngpCheckAccess
            if (checkAccess != null) {
                return@withContext buildResult(checkAccess, requestId(result))
            }
            // A missing ngpCheckAccess payload is treated like any other Apollo failure and ends
            // in the same error handling.
            throw ApolloException()
        } catch (e: ApolloException) {
            status = com.netflix.mediaclient.StatusCode.INTERNAL_ERROR
            Log.error("nf_gameAccess",
                "ApolloException " + e.localizedMessage + " cause: " + e.cause)
            // This only applies when a response arrived. For example, an error whose extensions
            // hold errorType UNAUTHENTICATED yields a Response with NGP_ACCESS_FORCE_LOGOUT, the
            // request id, and no profile or context.
            response?.let {
                // An UNAUTHENTICATED error type forces a logout
                val unauthenticated = it.errors?.any { error ->
                    error.extensions?.get("errorType")
                        ?.equals("UNAUTHENTICATED") == true
                } ?: false
                if (unauthenticated) {
                    status = com.netflix.mediaclient.StatusCode.NGP_ACCESS_FORCE_LOGOUT
                    return@withContext GameAccessResult.Response(NetflixStatus(status),
                        requestId(it), null, null, null)
                }
            }
            // Network failures get a status derived from the exception; every other Apollo failure
            // keeps INTERNAL_ERROR.
            if (e is ApolloNetworkException) {
                status = NetworkStatusUtils.toStatusCode(e)
            }
            Log.info("nf_gameAccess", "NgpCheckAccessRequest status: " + status)
            return@withContext GameAccessResult.Failure(NetflixStatus(status),
                response?.let { requestId(it) })
        }
    }

    private fun buildResult(metrics: NgpCheckAccessQuery.NgpCheckAccess, requestId: String?): GameAccessResult {

        var statusCode: Status = CommonStatus.OK
        var isUnAuthenticated: String? = null
        var cacheFetchTime: Double? = null
        var clContext: String? = null
        var constraint: GameAccessResult.Response.Constraint? = null
        var platformError: GameAccessResult.Response.PlatformError? = null

        // Fields the matching branch doesn't set stay null, and statusCode stays OK for both
        // AccessGranted and AccessError.
        when (metrics.__typename) {
            AccessGranted.type.name -> {
                isUnAuthenticated = metrics.onAccessGranted?.profile?.guid
                cacheFetchTime = metrics.onAccessGranted?.cacheFetchTime
                // The context is itself a union: a CLContext supplies clContext, a
                // MobileConnection supplies the kids-mode and restriction constraint, and any
                // other type leaves both null.
                metrics.onAccessGranted?.context?.let {
                    when (it.__typename) {
                        CLContext.type.name -> {
                            clContext = it.onCLContext?.value
                        }
                        MobileConnection.type.name -> {
                            constraint = GameAccessResult.Response.Constraint(
                                it.onMobileConnection?.kidsMode?.rawValue,
                                it.onMobileConnection?.restriction?.value)
                        }
                    }
                }

            }
            AccessError.type.name -> {
                // The AccessError typename is taken to mean the onAccessError fragment is present;
                // the denial is reported through platformError, not the status code.
                val accessError = metrics.onAccessError!!
                val explanation = accessError.reason.explanation
                val errorId = accessError.error?.id
                platformError = GameAccessResult.Response.PlatformError(explanation, errorId)
            }
            else -> {
                // An unrecognised payload type returns UNEXPECTED_TYPE with only the request id
                // filled in.
                statusCode = CommonStatus.UNEXPECTED_TYPE
            }
        }

        return GameAccessResult.Response(statusCode, requestId, isUnAuthenticated, clContext, constraint,
            platformError, cacheFetchTime)
    }
}
