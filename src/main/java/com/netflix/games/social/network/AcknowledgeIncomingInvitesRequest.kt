/*
 * Acknowledges a batch of incoming invitations through one GraphQL mutation and reports the
 * outcome as a NetflixResult. The constructor turns each SocialPlayerEntry into an input with its
 * ucid and the current instant. fetch then runs that prebuilt mutation and maps the response type
 * name to success, a server-described error or an unknown-type error. Apollo failures come back as
 * error results instead of being thrown.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.e0_2
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation as AcknowledgeInvitationsMutation
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementError
import com.netflix.nfgsdk.internal.graphql.data.type.InGameEventBase
import com.netflix.nfgsdk.internal.graphql.data.type.AcknowledgeInvitationInput
import com.netflix.nfgsdk.internal.graphql.data.type.AcknowledgeSuccess
import java.time.Instant

class AcknowledgeIncomingInvitesRequest(
    private val service: GraphQLClient,
    private val players: List<SocialPlayerEntry>,

    ) {
    /**
     * The mutation is built once, at construction, so every fetch on the same instance sends the
     * lastAccessTime captured when the object was created, not the time of the call.
     */
    private val requestBody = AcknowledgeInvitationsMutation(players.map {
        AcknowledgeInvitationInput(
            ucid = it.ucid,
            lastAccessTime = e0_2.c_2(Instant.now().toString())
        )
    })

    suspend fun fetch(): NetflixResult<List<SocialPlayerEntry>> {
        var response: ApolloResponse<*>? = null
        return try {
            val result = service.execute(requestBody)
            // This is set only after execute returns. If execute itself throws, response stays
            // null and the catch block uses the exception's own message.
            response = result

            val data = result.dataAssertNoErrors.acknowledgeInvitation
            when (data.__typename) {
                AcknowledgeSuccess.putMetric().a() -> {
                    // On success the caller's own player list is returned, and nothing from the
                    // response data is read.
                    NetflixResult.withData(players)
                }

                InGameEventBase.metric.a(),
                AchievementError.type.a() -> {
                    // The acknowledge-specific message is preferred, then the generic error's
                    // message, then the fixed text below.
                    val errorMsg = data.acknowledgeError?.developerMessage ?: data.error?.developerMessage
                    NetflixResult.withError(
                        -1,
                        errorMsg ?: "Failed to acknowledge invitation"
                    )
                }

                else -> NetflixResult.withError(
                    -1,
                    "Unknown type: ${data.__typename} returned"
                )
            }
        } catch (e: ApolloException) {
            // Network failures get -7 and any other Apollo failure gets -1.
            val errCode =
                if (e is ApolloNetworkException) -7 else -1

            val errors = response?.errors
            val msg = if (!errors.isNullOrEmpty()) errors[0].message else e.localizedMessage

            NetflixResult.withError(errCode, msg)
        }
    }
}
