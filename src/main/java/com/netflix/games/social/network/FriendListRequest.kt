/*
 * Fetches the current player's friendships with one GraphQL query and turns each into a
 * PresenceRecord marked CONNECTED, deriving presence status and timestamp through SocialUtil.
 * fetchList returns the records as a NetflixResult, or -1 when the player info or its friendships
 * are missing. On an Apollo failure where the response carried errors, the first error's reason
 * decides the code.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.SocialUtil as PresenceUtils
import com.netflix.games.social.db.SocialRelationship
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipFriendsQuery as FriendListQuery

class FriendListRequest(
    private val client: GraphQLClient,
    private val userId: String,
    private val friendId: String,
    private val sessionToken: String
) {
    /**
     * This is a public mutable field exposed to Java without accessors, and fetchList executes
     * whatever query it holds at call time.
     */
    @JvmField
    var query = FriendListQuery()

    suspend fun fetchList(): NetflixResult<List<PresenceRecord>> {
        // It is declared outside try so the catch block can still read errors from a response that
        // dataAssertNoErrors rejected.
        var response: ApolloResponse<FriendListQuery.Data>? = null
        return try {
            response = client.execute(query, userId)
            val data = response.dataAssertNoErrors.ngpCurrentPlayer?.NgpPlayerInfo

            data?.let { dataNotNull ->
                val friendsApp = dataNotNull.friendships

                // If friendships is null, this let yields null and so does the outer let, and the
                // elvis below returns the -1 empty-response error. An empty friendships list
                // instead gives an empty successful list.
                friendsApp?.let { friendsApp ->
                    val friendList = mutableListOf<PresenceRecord>()

                    friendsApp.forEach { friendEntry ->
                        val entryData = friendEntry.player
                        val status = PresenceUtils.presenceStatus(entryData.PlayerProfile.presence?.appState)

                        // Every record carries the constructor's friendId first and the friend's
                        // own id second. Calling toString on a null identity or createdAt yields
                        // the text "null".
                        val friend = PresenceRecord(
                            friendId,
                            entryData.PlayerInfo.id,
                            SocialRelationship.CONNECTED,
                            entryData.PlayerInfo.profileIcon?.icon?.value,
                            entryData.PlayerInfo.publicIdentity?.identity?.value.toString(),
                            status,
                            PresenceUtils.presenceTimestamp(
                                status,
                                entryData.PlayerProfile.presence?.payload.toString()
                            ),
                            entryData.PlayerProfile.presence?.getAppState?.entry?.stringValue,
                            entryData.PlayerProfile.presence?.getAppState?.entry?.intValue,
                            PresenceUtils.convertRfc3339ToUnixTime(
                                friendEntry.createdAt.toString()
                            ),
                            evidence = listOf(),
                            extra = friendEntry.readAt,
                        )

                        friendList.add(friend)
                    }
                    NetflixResult.withData(friendList)
                }
            } ?: NetflixResult.withError(-1, "Empty response from server")
        } catch (e: ApolloException) {
            var errorCode = if (e is ApolloNetworkException) -7 else -1
            var message = e.localizedMessage
            // When the server answered with GraphQL errors, the first one decides code and message
            val errors = response?.errors
            if (!errors.isNullOrEmpty()) {
                val reason = errors[0].a()?.get("reason")
                // Only the size-limit reason maps to -2001. Any other reason becomes -7, even when
                // the exception was not a network one.
                errorCode = if (reason == "INPUT_EXCEEDED_SIZE_LIMIT") -2001 else -7
                message = errors[0].message
            }
            NetflixResult.withError(errorCode, message)
        }
    }

    companion object
}
