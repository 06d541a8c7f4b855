/*
 * Runs FriendIdRequest.fetch against a stub GraphQLClient that records each operation's variables
 * and wraps a canned answer under ngpFriendship_acceptInvitation. The test then checks how the
 * answer's __typename becomes either data or an error with its code. The file-level suppression
 * lets the test use internal declarations such as the data and variables helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.netflix.games.social.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.data
import com.netflix.nfgsdk.internal.graphql.data.variables
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Accepting a friend invitation (the incoming invite's accept button): the sender's id, or the
 * code of each error type of the answer's outcome union.
 */
class AcceptInvitationTest {
    private val sent = mutableListOf<String>()

    /**
     * A null answer throws ApolloNetworkException before any response is built; otherwise the JSON
     * is turned into the operation's data by data() and returned with no GraphQL errors.
     */
    private fun accept(answer: String?): NetflixResult<SocialOperationResult> = runBlocking {
        FriendIdRequest(object : GraphQLClient {
            override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> {
                sent += variables(operation)
                answer ?: throw ApolloNetworkException("offline")
                return ApolloResponse(operation, data(operation, "{\"ngpFriendship_acceptInvitation\":$answer}"), null)
            }
        }, "sender-1").fetch()
    }

    @Test
    fun anAcceptedInvitationNamesItsSenderAndEachRefusalHasItsCode() {
        assertEquals(
            SocialOperationResult("sender-1"),
            accept("{\"__typename\":\"NGPFriendship_AcceptInvitationSuccess\",\"senderId\":\"sender-1\"}").data,
        )
        // The sender id given to the constructor is the only variable sent, as input.senderId.
        assertEquals("{\"input\":{\"senderId\":\"sender-1\"}}", sent.single())

        val refusals = listOf(
            "NGPFriendship_InvitationNotFoundError",
            "NGPFriendship_AcceptInvitationError",
            "NGPFriendship_CurrentPlayerFriendshipLimitError",
            "NGPFriendship_AssociatedPlayerFriendshipLimitError",
        ).map { accept("{\"__typename\":\"$it\",\"description\":\"no: $it\"}").error!! }
        // Each error type keeps its own code, in list order, and its description becomes the error
        // message.
        assertEquals(listOf(-6101, -6106, -6111, -6112), refusals.map { it.code })
        assertEquals("no: NGPFriendship_CurrentPlayerFriendshipLimitError", refusals[2].message)

        val others = listOf(
            "{\"__typename\":\"NGPFriendship_AcceptInvitationSuccess\",\"senderId\":null}",
            "{\"__typename\":\"SomethingNew\"}",
            null,
        ).map { accept(it).error!!.code }
        // A success whose senderId is null gives -1, an unknown type gives the same -6106 as
        // AcceptInvitationError, and a network failure gives -7.
        assertEquals(listOf(-1, -6106, -7), others)
    }
}
