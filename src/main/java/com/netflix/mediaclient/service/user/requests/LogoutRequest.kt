/*
 * Sends the logout mutation and turns its outcome into a Status for a suspending caller. logout
 * switches to the IO dispatcher, executes one reused LogoutMutation, and passes the result to
 * toStatus, which picks a status from the result's typename. Any throwable becomes an
 * MSL_LOGOUT_FAILED or network status through handleError. The failure-typename path and the
 * exception path also send an ErrorOccurred event, while the unknown-typename path only logs.
 */
package com.netflix.mediaclient.service.user.requests

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus as BasicStatus
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.LogoutMutation
import com.netflix.nfgsdk.internal.graphql.data.type.DeviceLocale
import com.netflix.nfgsdk.internal.graphql.data.type.ScreenResolution
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogoutRequest(private val graphqlClient: GraphQLClient) {

    /**
     * The mutation is built without arguments, so this one instance is reused for every logout
     * call.
     */
    private val logoutMutation = LogoutMutation()

    suspend fun logout(): Status {
        return withContext(Dispatchers.IO) {
            try {
                val response = graphqlClient.execute(
                    logoutMutation,
                )
                // dataAssertNoErrors throws when the response has GraphQL errors or no data, so
                // those cases end in the catch block rather than in toStatus.
                toStatus(response.dataAssertNoErrors.ngpLogout)
            } catch (e: Throwable) {
                var statusCode = StatusCode.MSL_LOGOUT_FAILED
                Log.error(Tag, "ApolloException ${e.localizedMessage}")
                if (e is ApolloNetworkException) {
                    statusCode = StatusCode.NET_GENERAL_NETWORK_ERROR
                }
                handleError(BasicStatus(statusCode))
            }
        }
    }

    companion object {
        private const val Tag = "nf_service_user_logoutrequest"

        /**
         * For example, a typename equal to DeviceLocale.putMetric.name returns REQUEST_FAILED and
         * logs an identity event for that status. A typename matching neither name also returns
         * REQUEST_FAILED but sends no event.
         */
        private fun toStatus(response: LogoutMutation.LogoutResult?): Status {
            // The result's typename tells the success type from the failure type
            return when (response?.typename) {
                ScreenResolution.metric.name -> {
                    Log.info(Tag, "Logout successful with message: ${response?.logoutSuccess?.detail}")
                    CommonStatus.OK
                }

                DeviceLocale.putMetric.name -> {
                    Log.errorFormat(Tag, "Logout failed: %s", response?.logoutFailure?.reason)
                    CommonStatus.REQUEST_FAILED.also {
                        logErrorEvent(it)
                    }
                }

                else -> {
                    Log.error(Tag, "Login failed: unknown return type: ${response?.typename}")
                    CommonStatus.REQUEST_FAILED
                }
            } ?: CommonStatus.UNKNOWN_ERROR
        }

        /**
         * Puts the status code's numeric value and its name into ErrorDetails, marks the event as
         * an identity error and attaches the current game play session id.
         */
        private fun logErrorEvent(status: com.netflix.mediaclient.android.app.Status) {
            Logger.logEvent(
                ErrorOccurred(
                    null,
                    null,
                    ErrorType.identity,
                    ErrorDetails(status.statusCode.value.toString(), status.statusCode.name, null, null, null),
                    NetflixPlatformProvider.getGamePlaySessionId(),
                    null,
                ),
            )
        }
    }

    /**
     * Returns the status it was given, so the catch block can log the event and use the same
     * status as the logout result.
     */
    fun handleError(err: com.netflix.mediaclient.android.app.Status): Status {
        logErrorEvent(err)
        return err
    }
}
