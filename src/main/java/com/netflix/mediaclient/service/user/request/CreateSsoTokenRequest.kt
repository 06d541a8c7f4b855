/*
 * Runs a GraphQL mutation that creates a single sign-on token and wraps the outcome in a
 * TokenResult that pairs the token with a Status. The suspend function fetchToken turns every
 * Exception from executing the mutation or reading its data into a result rather than rethrowing
 * it. Each such failure is logged, reported as an identity ErrorOccurred event, and returned with
 * a null token.
 */
package com.netflix.mediaclient.service.user.request

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.ErrorOccurred
import com.netflix.cl.model.game.mobile.Error
import com.netflix.cl.model.game.mobile.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpCreateSSOTokenMutation as CreateSsoTokenMutation

/**
 * A class to make request to create SSO token
 */
class CreateSsoTokenRequest(private val client: GraphQLClient) {
    /**
     * Value holder whose equals and hashCode cover both the nullable token and the status, so two
     * results with the same token and status compare equal.
     */
    class TokenResult(val token: String?, val status: Status) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TokenResult) return false

            if (token != other.token) return false
            if (status != other.status) return false

            return true
        }

        override fun hashCode(): Int {
            var result = token?.hashCode() ?: 0
            result = 31 * result + status.hashCode()
            return result
        }

        override fun toString(): String {
            return "CompositeMetrics(getMetric=$token, putMetric=$status)"
        }
    }

    suspend fun fetchToken(): TokenResult {
        return try{
            val query = CreateSsoTokenMutation()

            val data = client.execute(query).dataAssertNoErrors

            val token = data.createSSOToken

            TokenResult(token, CommonStatus.OK)
        } catch (e: Exception) {
            Log.logException("nf_sso_CreateSSOTokenRequest", e.localizedMessage ?: "", e)
            // Only ApolloNetworkException maps to NETWORK_ERROR, and every other Exception becomes
            // INTERNAL_ERROR.
            val error = if(e is ApolloNetworkException) NetflixStatus(StatusCode.NETWORK_ERROR) else CommonStatus.INTERNAL_ERROR
            // The event reports the chosen status code's name and its numeric value as a string.
            Logger.logEvent(
                ErrorOccurred(
                    ErrorType.identity,
                    Error(
                        error.statusCode.name,
                        error.statusCode.value.toString(),
                        false,
                        null
                    )
                )
            )
            return TokenResult(null, error)
        }
    }

    companion object
}
