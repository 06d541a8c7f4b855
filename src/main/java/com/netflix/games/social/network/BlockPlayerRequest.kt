/*
 * Sends a block request for one member through the GraphQL client and turns the returned union
 * payload into a NetflixResult. execute builds the input from memberId, runs the operation, then
 * branches on the payload's type name: success yields the blocked id, each recognised error member
 * yields its own code with the server's description, and any other type yields -6201.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyAddBlockOperation as MetricWriteOperation
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerPrivacyAddBlockInput
import com.netflix.nfgsdk.internal.graphql.data.type.Event
import com.netflix.nfgsdk.internal.graphql.data.type.LoggingEnvelope
import com.netflix.nfgsdk.internal.graphql.data.type.NgpPlayerPrivacyDuplicatePlayerBlockError as MetricWriteFailure
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPlayerPrivacy_AddPlayerBlockSuccess as MetricWriteSuccess

class BlockPlayerRequest(
    private val metric: GraphQLClient,
    private val memberId: String
) {

    suspend fun execute(): NetflixResult<SocialOperationResult> {
        return try {
            val input = PlayerPrivacyAddBlockInput(memberId)
            val query = MetricWriteOperation(input)
            val response = metric.execute(query)
            // dataAssertNoErrors throws when the response carries GraphQL errors, so only an
            // error-free response reaches this point; a null payload returns -1 directly as a
            // NetflixResult instead of going through SocialResultFactory.
            val content = response.dataAssertNoErrors.ngpPlayerPrivacy_addPlayerBlock
                ?: return NetflixResult.withError(
                    -1,
                    "Empty response from server"
                )

            // The payload is a union; dispatch on the concrete member's type name.
            when (content.__typename) {
                MetricWriteSuccess.type.name -> {
                    // A success member without a blockedId is still reported as error -1, not as
                    // success.
                    val id = content.onNGPPlayerPrivacy_AddPlayerBlockSuccess?.blockedId
                        ?: return SocialResultFactory.error(
                            -1,
                            "Null friends id response from server"
                        )
                    SocialResultFactory.success(id)
                }

                Event.getType().name -> {
                    // The description is passed through as is and may be null when this fragment
                    // is absent.
                    SocialResultFactory.error(-6202, content.onNGPPlayerPrivacy_SelfPlayerBlockError?.description)
                }

                MetricWriteFailure.accessor.name -> {
                    SocialResultFactory.error(-6204, content.onNGPPlayerPrivacy_DuplicatePlayerBlockError?.description)
                }

                LoggingEnvelope.getMetric().name -> {
                    SocialResultFactory.error(-6205, content.onNGPPlayerPrivacy_PlayerToBeBlockedNotFoundError?.description)
                }

                else -> SocialResultFactory.error(
                    -6201,
                    "unknown error response from server"
                )
            }
        } catch (e: ApolloException) {
            // Transport and GraphQL failures both end here: ApolloNetworkException maps to -7 and
            // every other ApolloException to -1, so a dropped connection gives -7 with the
            // exception's localized message.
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
