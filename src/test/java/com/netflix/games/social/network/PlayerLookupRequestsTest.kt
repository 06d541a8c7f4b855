/*
 * Exercises PresenceRequest.fetchPresence, LatestDiffFetcher.fetch and
 * IncomingInvitesRequest.getRecords against one stub GraphQLClient. The stub parses the given JSON
 * with the operation's own adapter and attaches any given GraphQL errors. byId and byHandle keep
 * only the error side of each result, so the tests check which code and message each answer
 * becomes, not the player data read.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A player looked up by id (the player card's presence and relationship) or by handle (find friends), and the
 * received invitations: a missing or unreadable player, an empty answer and a refused request each get their code.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerLookupRequestsTest {
    /** A server that answers [json] as the data, with [errors], or not at all (null: no network). */
    private fun server(json: String?, errors: List<Error>? = null) = object : GraphQLClient {
        // A null json throws ApolloNetworkException before parsing. Otherwise the response carries
        // both the parsed data and the errors, so a test can send a player and errors together.
        override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> {
            json ?: throw ApolloNetworkException("offline")
            return ApolloResponse(operation, operation.adapter().fromJson(jsonReader(json), CustomScalarAdapters.Empty), errors)
        }
    }

    /**
     * For the lookup by id, the player JSON is wrapped as the only element of ngpPlayers; a null
     * player passes null json, meaning no network.
     */
    private fun byId(player: String?, errors: List<Error>? = null) =
        runBlocking { PresenceRequest(server(player?.let { "{\"ngpPlayers\":[$it]}" }, errors), "me", "p-1").fetchPresence() }.error

    /**
     * The lookup by handle reads a single ngpPlayer, so the literal "null" there is an empty
     * answer.
     */
    private fun byHandle(player: String) =
        runBlocking { LatestDiffFetcher(server("{\"ngpPlayer\":$player}"), "me", "kim#7").fetch() }.error

    @Test
    fun aMissingOrUnreadablePlayerHasItsOwnCode() {
        val notFound = "{\"__typename\":\"NGPPlayerNotFoundError\",\"playerId\":\"p-1\"}"
        val failed = "{\"__typename\":\"NGPPlayerLookupError\",\"playerId\":\"p-1\"}"
        // A missing player gives -809 and a failed lookup gives -808, the same in both lookups.
        assertEquals(listOf(-809, -808), listOf(byId(notFound)!!.code, byId(failed)!!.code))
        assertEquals(listOf(-809, -808), listOf(byHandle(notFound)!!.code, byHandle(failed)!!.code))
        // A __typename that is neither a player nor one of these errors gives -1, with a message
        // naming the type.
        assertEquals(com.netflix.games.Error(-1, "Unknown type NGPGuest returned"), byId("{\"__typename\":\"NGPGuest\"}"))
        assertEquals(com.netflix.games.Error(-1, "Empty response from server"), byHandle("null"))

        // An empty invitations list is a success with no records, while a null current player is
        // an error with code -1.
        val invites = { json: String -> runBlocking { IncomingInvitesRequest(server(json), "me").getRecords() } }
        assertEquals(emptyList<PresenceRecord>(), invites("{\"ngpCurrentPlayer\":{\"__typename\":\"NGPCurrentPlayer\",\"id\":\"me\",\"friendshipReceivedInvitations\":[]}}").data)
        assertEquals(-1, invites("{\"ngpCurrentPlayer\":null}").error!!.code)
    }

    @Test
    fun aRefusedLookupTakesTheServersCodeAndMessage() {
        // The data holds a not-found player, yet the errors decide the result. An INTERNAL
        // errorType gives -1 with the error's own message, and the reason
        // INPUT_EXCEEDED_SIZE_LIMIT gives -2001.
        val internal = byId("{\"__typename\":\"NGPPlayerNotFoundError\",\"playerId\":\"p-1\"}", listOf(Error("boom", extensions = mapOf("errorType" to "INTERNAL"))))
        assertEquals(com.netflix.games.Error(-1, "boom"), internal)
        val tooLong = byId("{\"__typename\":\"NGPPlayerNotFoundError\",\"playerId\":\"p-1\"}", listOf(Error("long", extensions = mapOf("reason" to "INPUT_EXCEEDED_SIZE_LIMIT"))))
        assertEquals(-2001, tooLong!!.code)
        // A network failure gives -7.
        assertEquals(-7, byId(null)!!.code)
    }
}
