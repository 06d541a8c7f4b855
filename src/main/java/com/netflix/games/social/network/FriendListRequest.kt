package com.netflix.games.social.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.PresenceUtils
import com.netflix.games.social.db.SocialRelationship
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.FriendListQuery

/**
 * Loads the friend list using the userId and sessionToken given here.
 */
class FriendListRequest(
    private val client: GraphQLClient,
    private val userId: String,
    private val friendId: String,
    private val sessionToken: String
) {
    @JvmField
    var query = FriendListQuery()

    suspend fun fetchList(): NetflixResult<List<PresenceRecord>> {
        // Declared outside the try so the catch block can still read the GraphQL errors of a
        // response that made dataAssertNoErrors throw.
        var response: ApolloResponse<FriendListQuery.Data>? = null
        return try {
            response = client.executeWithSession(query, userId, sessionToken)
            val data = response.dataAssertNoErrors.social?.friends

            // A null friends object or a null entries list falls through to the elvis below as
            // error -1; an empty entries list yields an empty success list.
            data?.let { dataNotNull ->
                val friendsApp = dataNotNull.entries

                friendsApp?.let { friendsApp ->
                    val friendList = mutableListOf<PresenceRecord>()

                    friendsApp.forEach { friendEntry ->
                        val entryData = friendEntry.friend
                        // Parsed once up front because the status also drives
                        // parseStatusTimestamp.
                        val status = PresenceUtils.parseStatus(entryData.presenceFields.presence?.status)

                        val friend = PresenceRecord(
                            friendId,
                            entryData.profileFields.name,
                            SocialRelationship.CONNECTED,
                            entryData.profileFields.avatar?.image?.url,
                            entryData.profileFields.tag?.value?.text.toString(),
                            status,
                            PresenceUtils.parseStatusTimestamp(
                                status,
                                entryData.presenceFields.presence?.updatedAt.toString()
                            ),
                            entryData.presenceFields.presence?.details?.game?.title,
                            entryData.presenceFields.presence?.details?.game?.id,
                            PresenceUtils.parseTimestamp(
                                friendEntry.timestamp.toString()
                            ),
                            gamertagTraits = listOf<String>(),
                            friendSummary = friendEntry.summary,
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
            // With GraphQL errors present, only the first one counts: a reason of
            // INPUT_EXCEEDED_SIZE_LIMIT gives -2001, any other gives -7. This overrides the -1
            // chosen above, and that error's message replaces the exception message.
            if (!errors.isNullOrEmpty()) {
                val reason = errors[0].a()?.get("reason")
                errorCode = if (reason == "INPUT_EXCEEDED_SIZE_LIMIT") -2001 else -7
                message = errors[0].message
            }
            NetflixResult.withError(errorCode, message)
        }
    }

    companion object
}
