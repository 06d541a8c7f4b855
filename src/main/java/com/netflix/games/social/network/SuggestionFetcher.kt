/*
 * Fetches friend recommendations for the current player and turns each into a PresenceRecord
 * tagged SUGGESTED, carrying presence status, timestamps, app-state values and evidence.
 * fetchSuggestions executes the query and maps every recommendation through SocialMapper helpers.
 * It hands exceptions and GraphQL errors to errorResult, which builds the error code and message.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.SocialUtil as SocialMapper
import com.netflix.games.social.db.SocialEvidence
import com.netflix.games.social.db.SocialRelationship
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.FriendshipRecommendedFriendsQuery as SuggestionsQuery
import com.netflix.nfgsdk.internal.graphql.data.type.RecommendationReason

class SuggestionFetcher(
    private val api: GraphQLClient,
    private val viewerId: String
) {
    @JvmField
    var query: SuggestionsQuery = SuggestionsQuery()

    public suspend fun fetchSuggestions(): NetflixResult<List<PresenceRecord>> {
        val response = try {
            api.execute(query)
        } catch(e: ApolloException) {
            // Execution failed before any response, so errorResult sees null and uses only the
            // exception: -7 for ApolloNetworkException, -1 otherwise.
            return errorResult(e, null)
        }

        return try {
            // dataAssertNoErrors throws ApolloException when the response has errors or no data,
            // which reaches the second catch with the response. A null anywhere in currentPlayer,
            // currentPlayerDetails or friendshipRecommendations returns -1 instead.
            val built = response.dataAssertNoErrors
                .currentPlayer?.currentPlayerDetails?.friendshipRecommendations ?: return NetflixResult.withError(-1, "Empty response from server")
            val records = mutableListOf<PresenceRecord>()
            for(suggestSet in built) {
                val sugg = suggestSet.player
                // The derived status feeds presenceTimestamp below, so the timestamp depends on
                // both the status and the presence payload text.
                val status = SocialMapper.presenceStatus(sugg.playerProfileFragment.presence?.appState)
                // Left null when block.value is null; otherwise its string form is converted from
                // RFC 3339 to Unix time.
                val activityTime = sugg.playerSocialFragment.block.value?.toString()?.let { SocialMapper.convertRfc3339ToUnixTime(it) }
                // For evidence, listOfNotNull drops the null from takeIf. The list is
                // [SAME_ACCOUNT] for a SAME_ACCOUNT reason and empty for any other reason.
                records.add(PresenceRecord(
                    viewerId,
                    sugg.playerCoreFragment.id,
                    SocialRelationship.SUGGESTED,
                    sugg.playerCoreFragment.profileIcon?.icon?.value,
                    sugg.playerCoreFragment.publicIdentity?.identity?.value.toString(),
                    status,
                    SocialMapper.presenceTimestamp(status, sugg.playerProfileFragment.presence?.payload.toString()),
                    sugg.playerProfileFragment.presence?.getAppState?.entry?.stringValue,
                    sugg.playerProfileFragment.presence?.getAppState?.entry?.intValue,
                    null,
                    updatedAt = activityTime,
                    evidence = listOfNotNull(SocialEvidence.SAME_ACCOUNT.takeIf { suggestSet.recommendationReason == RecommendationReason.SAME_ACCOUNT })
                ))
            }
            NetflixResult.withData(records)
        } catch(e: ApolloException) {
            errorResult(e, response)
        }
    }

    // GraphQL errors in the response override the code and message taken from the exception.
    private fun <T> errorResult(e: ApolloException, response: ApolloResponse<*>?): NetflixResult<T> {
        var code = if(e is ApolloNetworkException) -7 else -1
        var msg: String? = e.localizedMessage
        val errors = response?.errors
        if(!errors.isNullOrEmpty()) {
            val reason = errors[0].a()?.get("reason")
            // -2001: the request exceeded the server's size limit
            code = if(reason == "INPUT_EXCEEDED_SIZE_LIMIT") -2001 else -7
            msg = errors[0].message
        }
        return NetflixResult.withError<T>(code, msg)
    }
}
