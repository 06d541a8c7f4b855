/*
 * Rejects a friendship invitation and maps the union payload to a NetflixResult. One GraphQL
 * operation is built from memberId. A success returns the sender's id, and the two recognised
 * error members return -6101 or -6107 with the server's description. Any other type name also
 * returns -6107, and Apollo failures map to -7 for network problems or -1 otherwise.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipRejectInvitationOperation as MetricReadOperation
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFriendshipInvitationNotFoundError
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer
import com.netflix.nfgsdk.internal.graphql.data.type.LoggingSchema
import com.netflix.nfgsdk.internal.graphql.data.type.LoggingSource

class RejectInviteRequest(
    private val metric: GraphQLClient,
    private val memberId: String,
) {

    suspend fun execute(): NetflixResult<SocialOperationResult> {
        return try {
            val source = LoggingSource(memberId)
            val query = MetricReadOperation(source)
            val response = metric.execute(query)
            // dataAssertNoErrors throws on GraphQL errors, which the catch handles. A null payload
            // returns -1 without reaching SocialResultFactory.
            val content = response.dataAssertNoErrors.rejectInvitation
                ?: return NetflixResult.withError(
                    -1,
                    "Empty response from server"
                )

            // The payload is a union; dispatch on the concrete member's type name.
            when (content.typename) {
                LoggingSchema.putMetric().name -> {
                    // A success member without a senderId is reported as error -1 rather than as
                    // success.
                    val loggables = content.onRejectInvitationSuccess?.senderId
                        ?: return SocialResultFactory.error(
                            -1,
                            "Null friends id response from server"
                        )
                    SocialResultFactory.success(
                        loggables
                    )
                }

                NGPFriendshipInvitationNotFoundError.metric.name -> {
                    // The description comes from the matching fragment and may be null when that
                    // fragment is absent.
                    SocialResultFactory.error(-6101, content.onInvitationNotFoundError?.description)
                }

                JsonSerializer.diff.name -> {
                    SocialResultFactory.error(-6107, content.onRejectInvitationError?.description)
                }

                else -> {
                    // This branch shares -6107 with the reject-invitation error branch, so callers
                    // cannot tell the two cases apart by code; only the message differs.
                    SocialResultFactory.error(-6107, "unknown error response from server")
                }
            }
        } catch (e: ApolloException) {
            NetflixResult.withError(
                when (e) {
                    is ApolloNetworkException -> -7
                    else -> -1
                },
                e.localizedMessage
            )
        }
    }
}
