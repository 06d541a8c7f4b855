/*
 * Fetches OAuth2 PKCE credentials through a GraphQL query and turns the reply into a PkceResult
 * holding a StatusCode, the code verifier, the access token and the refresh token. One requestId,
 * a random UUID unless the caller supplies one, tags both the query execution and every failure
 * event, so a failure report can be matched to its request. requestPkce returns OK only when both
 * tokens are present. A reply missing either token, or any Exception, yields a failure status and
 * goes through logFailure, which writes a local error log and a SignedInFailedWithErrors event.
 */
package com.netflix.mediaclient.service.user.request

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.OAuth2PkceQuery
import java.util.UUID

class OAuth2PkceRequest(
    private val client: GraphQLClient,
    private val logger: ClLogger,
    private val requestId: String = UUID.randomUUID().toString()
) {

    class PkceResult(
        val status: StatusCode,
        val codeVerifier: String?,
        val accessToken: String?,
        val refreshToken: String?
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PkceResult) return false

            if (status != other.status) return false
            if (codeVerifier != other.codeVerifier) return false
            if (accessToken != other.accessToken) return false
            if (refreshToken != other.refreshToken) return false

            return true
        }

        override fun hashCode(): Int {
            var result = status.hashCode()
            result = 31 * result + (codeVerifier?.hashCode() ?: 0)
            result = 31 * result + (accessToken?.hashCode() ?: 0)
            result = 31 * result + (refreshToken?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "CompositeMetrics(diff=$status, putMetric=$codeVerifier, CompositeMetrics=$accessToken, getMetric=$refreshToken)"
        }
    }

    /**
     * Public and mutable, so the query that requestPkce executes can be replaced before the call.
     */
    var query = OAuth2PkceQuery()

    /**
     * The event's error details carry the exception's stack trace and a requestID tag, and the
     * event is typed as an OAuth2 sign-in failure.
     */
    private fun logFailure(status: StatusCode, ex: Exception) {
        Log.errorFormat("nf_OAuth2PkceRequest", ex, status.toString())
        logger.logEvent(
            SignedInFailedWithErrors(
                ErrorDetails(
                    status.name,
                    status.value.toString(),
                    true,
                    Log.getStackTraceString(ex),
                    arrayOf("requestID=$requestId")
                ),
                AuthType.oAuth2
            )
        )
    }

    suspend fun requestPkce(): PkceResult {
        return try {
            val response = client.execute(query, requestId = requestId)
            val data = response.dataAssertNoErrors.oauth2Pkce
            val pkce = data.result
            // The codeVerifier is not checked here, and partial replies keep whatever fields
            // arrived. For example, an access token with a null refresh token gives
            // OAUTH2_PKCE_ERROR with the access token kept and a synthetic IllegalStateException
            // reporting refreshTokenMissing=true.
            if (pkce.accessToken == null || pkce.refreshToken == null) {
                PkceResult(
                    status = StatusCode.OAUTH2_PKCE_ERROR,
                    codeVerifier = pkce.codeVerifier,
                    accessToken = pkce.accessToken,
                    refreshToken = pkce.refreshToken
                ).also { error ->
                    logFailure(
                        error.status,
                        IllegalStateException("Missing required fields in PKCE result: accessTokenMissing=${error.accessToken == null}, refreshTokenMissing=${error.refreshToken == null}")
                    )
                }
            } else {
                PkceResult(
                    status = StatusCode.OK,
                    codeVerifier = pkce.codeVerifier,
                    accessToken = pkce.accessToken,
                    refreshToken = pkce.refreshToken
                )
            }
        } catch (e: Exception) {
            // Network failures are kept apart from all other Exceptions, which map to
            // OAUTH2_PKCE_ERROR, and in both cases the result carries no credentials.
            val error = if (e is ApolloNetworkException) StatusCode.NETWORK_ERROR else StatusCode.OAUTH2_PKCE_ERROR
            logFailure(error, e)
            PkceResult(status = error, null, null, null)
        }
    }
    companion object
}
