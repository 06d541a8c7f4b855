/*
 * Fetches the Firebase credentials for notifications by running one GraphQL query and turning the
 * reply into an InternalResult<FirebaseConfig>. fetchConfiguration sends the query through the
 * injected client and picks a branch by the typename of the returned firebaseConfig. A settings
 * payload is mapped field by field into FirebaseConfig. Every other outcome, thrown exceptions
 * included, goes through the companion's report, which logs under one tag and builds the failure.
 * The query object is built once per fetcher and reused on each call.
 */
package com.netflix.fcm.config

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.fcm.FirebaseConfig
import com.netflix.games.internal.InternalResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NotificationsConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.type.NotificationsConfigurationError
import com.netflix.nfgsdk.internal.graphql.data.type.NotificationsFirebaseConfig

class NotificationConfigFetcher(
    private val apolloClient: GraphQLClient,
) {
    private val query = NotificationsConfigurationQuery()

    suspend fun fetchConfiguration(): InternalResult<FirebaseConfig> {
        return try {
            val response = apolloClient.execute(query)
            val data = response.data
            // The safe-call chain yields null when any link is missing, so a null typename falls
            // to the else branch; a matching typename means every link was non-null, which is why
            // the branches below use !!.
            when (data?.notificationsConfiguration?.firebaseConfig?.typename) {
                NotificationsFirebaseConfig.set().name -> {
                    data!!.notificationsConfiguration!!.firebaseConfig!!.settings?.let { config ->
                        InternalResult.success(
                            FirebaseConfig(
                                config.clientInfo.currentApiKey,
                                config.projectInfo.projectId,
                                config.projectInfo.projectNumber,
                                config.clientInfo.mobileSdkAppId,
                            )
                        )
                    } ?: ErrorMapper.report(
                        code = StatusCode.INTERNAL_ERROR,
                        error = "NotificationsConfigurationQuery firebase config is null",
                    )
                }

                NotificationsConfigurationError.getMetric().name -> {
                    // If either error or detail is null, toString gives the literal text "null" as
                    // the message.
                    val error = data!!.notificationsConfiguration!!.firebaseConfig!!.error?.detail.toString()
                    ErrorMapper.report(
                        code = StatusCode.NOTIFICATION_FIREBASE_CREDENTIALS_NOT_FOUND,
                        error = error,
                    )
                }

                else -> ErrorMapper.report(
                    code = StatusCode.INTERNAL_ERROR,
                    error = "NotificationsConfigurationQuery returned unknown type: ${data?.notificationsConfiguration?.firebaseConfig?.typename}",
                )
            }
        } catch (e: Exception) {
            // ApolloNetworkException maps to NETWORK_ERROR; any other exception, including one
            // thrown while mapping the reply, maps to INTERNAL_ERROR.
            ErrorMapper.report(
                code = if (e is ApolloNetworkException) StatusCode.NETWORK_ERROR else StatusCode.INTERNAL_ERROR,
                error = e.message.toString(),
                exception = e,
            )
        }
    }

    companion object ErrorMapper {
        private fun report(
            code: StatusCode,
            error: String,
            exception: Exception? = null,
        ): InternalResult<FirebaseConfig> {
            // The caught exception is passed to the log call only when there is one, so thrown
            // failures are logged together with their exception and reply failures with the
            // message alone.
            if (exception != null) {
                Log.e("nf_NotificationConfigurationRequest", exception, error)
            } else {
                Log.e("nf_NotificationConfigurationRequest", error)
            }
            return InternalResult.failure(code, error)
        }
    }
}
