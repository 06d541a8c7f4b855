/*
 * Sends one GraphQL mutation that acknowledges a list of social player entries and turns the reply
 * into a result. The mutation input is built once, at construction, from each entry's ucid and a
 * timestamp. sendRequest executes it and picks one outcome: success, a known error shape, an
 * unknown type name, or a caught Apollo exception. On success it returns the same entries that
 * were passed in, unchanged.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.AcknowledgeFriendQuery as AcknowledgeFriendsMutation
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementError
import com.netflix.nfgsdk.internal.graphql.data.type.InGameEventBase
import com.netflix.nfgsdk.internal.graphql.data.type.AcknowledgeInvitationInput
import com.netflix.nfgsdk.internal.graphql.data.type.AcknowledgeSuccess
import java.time.Instant

class AcknowledgeOutgoingInvitesRequest(
    private val client: GraphQLClient,
    private val entries: List<SocialPlayerEntry>
) {
    /**
     * As a property initializer this runs when the object is created, so Instant.now() records
     * creation time, not send time. An empty entries list gives a mutation with an empty input
     * list.
     */
    private val requestData: AcknowledgeFriendsMutation = AcknowledgeFriendsMutation(
        entries.map {
            AcknowledgeInvitationInput(
                ucid = it.ucid,
                lastAccessTime = Optional.Present(Instant.now().toString())
            )
        }
    )

    suspend fun sendRequest(): NetflixResult<List<SocialPlayerEntry>> {
        var response: ApolloResponse<AcknowledgeFriendsMutation.Data>? = null
        // -1 is the code for every failure here except network exceptions, which get -7.
        val defErrorCode = -1

        try {
            response = client.execute(requestData)
            // dataAssertNoErrors throws when the response carries GraphQL errors. Because response
            // is already assigned by then, the catch can read those errors.
            val resData = response.dataAssertNoErrors.ngpSocial_acknowledgeFriend

            when (resData.__typename) {
                AcknowledgeSuccess.putMetric().name -> {
                    return NetflixResult.withData(entries)
                }

                InGameEventBase.metric.name,
                AchievementError.type.name -> {
                    // Both error type names share this branch, so the message comes from whichever
                    // fragment is non-null, the acknowledge error first, then falls back to fixed
                    // text.
                    val message = resData.onAcknowledgeError?.developerMessage ?: resData.onSocialError?.developerMessage
                    return NetflixResult.withError(defErrorCode, message ?: "Failed to acknowledge friend")
                }
            }

            // A type name that matches no branch is still reported as an error with the generic
            // code.
            return NetflixResult.withError(defErrorCode, "Unknown type: ${resData.__typename} returned")
        } catch (e: ApolloException) {
            // The first GraphQL error, if any, replaces the exception's message
            return NetflixResult.withError(
                if (e is ApolloNetworkException) -7 else defErrorCode,
                if (response?.errors != null && response.errors!!.isNotEmpty())
                    response.errors!![0].message
                else
                    e.localizedMessage
            )
        }
    }
}
