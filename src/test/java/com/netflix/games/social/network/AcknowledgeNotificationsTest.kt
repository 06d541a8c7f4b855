/*
 * Runs AcknowledgeIncomingInvitesRequest.fetch and AcknowledgeOutgoingInvitesRequest.sendRequest
 * against the same kind of stub server. The stub logs the variables of each operation and answers
 * under the field the test names, or throws ApolloNetworkException when the answer is null. Both
 * requests share entries and sent, so sent holds one request of each kind, in call order, after
 * the first two calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.netflix.games.social.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.db.SocialNotificationState
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.games.social.db.SocialRelationship
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.data
import com.netflix.nfgsdk.internal.graphql.data.variables
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Acknowledging shown social notifications to the server: the invitations received (AcknowledgeIncomingInvitesRequest)
 * and the friends who accepted the player's invitations (AcknowledgeOutgoingInvitesRequest). On success the entries sent
 * come back to be marked acknowledged; a refusal gives -1 with the server's message, no network -7.
 */
class AcknowledgeNotificationsTest {
    private val sent = mutableListOf<String>()
    /**
     * Two entries, for players a and b, both already in NOTIFIED_ON_INCOMING_INVITE; the remaining
     * constructor fields are null or an empty list.
     */
    private val entries = listOf("a", "b").map {
        SocialPlayerEntry(
            "me", it, "handle-$it", null, SocialRelationship.INCOMING_INVITE, SocialNotificationState.NOTIFIED_ON_INCOMING_INVITE,
            PresenceStatus.OFFLINE, null, null, null, null, emptyList(),
        )
    }

    /**
     * field names the top-level response field that each request's answer is nested under:
     * ngpSocial_acknowledgeInvitation for received invites and ngpSocial_acknowledgeFriend for
     * accepted ones.
     */
    private fun server(field: String, answer: String?) = object : GraphQLClient {
        override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> {
            sent += variables(operation)
            answer ?: throw ApolloNetworkException("offline")
            return ApolloResponse(operation, data(operation, "{\"$field\":$answer}"), null)
        }
    }

    private fun invitations(answer: String?): NetflixResult<List<SocialPlayerEntry>> =
        runBlocking { AcknowledgeIncomingInvitesRequest(server("ngpSocial_acknowledgeInvitation", answer), entries).fetch() }

    private fun friends(answer: String?): NetflixResult<List<SocialPlayerEntry>> =
        runBlocking { AcknowledgeOutgoingInvitesRequest(server("ngpSocial_acknowledgeFriend", answer), entries).sendRequest() }

    @Test
    fun theEntriesSentComeBackOnceAcknowledgedAndARefusalCarriesTheServersMessage() {
        // A success with an empty notifications list and no current player still returns the
        // entries passed in, equal and in order, for both requests.
        val ok = "{\"__typename\":\"NGPSocial_AcknowledgeNotificationSuccess\",\"notifications\":[],\"ngpCurrentPlayer\":null}"
        assertEquals(entries, invitations(ok).data)
        assertEquals(entries, friends(ok).data)
        // each entry's player is named in the request
        assertEquals(listOf(true, true), sent.map { it.contains("\"a\"") && it.contains("\"b\"") })

        val refused = "{\"__typename\":\"NGPSocial_AcknowledgeNotificationError\",\"developerMessage\":\"too late\"}"
        // An error type gives code -1, with the server's developerMessage as the message.
        assertEquals(com.netflix.games.Error(-1, "too late"), invitations(refused).error)
        assertEquals(com.netflix.games.Error(-1, "too late"), friends(refused).error)
        // An unknown __typename also gives -1, with a message that names the type.
        assertEquals(
            com.netflix.games.Error(-1, "Unknown type: SomethingNew returned"),
            friends("{\"__typename\":\"SomethingNew\"}").error,
        )
        // Both requests report a network failure as -7.
        assertEquals(listOf(-7, -7), listOf(invitations(null), friends(null)).map { it.error!!.code })
    }
}
