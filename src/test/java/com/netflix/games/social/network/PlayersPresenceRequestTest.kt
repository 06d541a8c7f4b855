/*
 * Checks PresenceInfoRequest.getPresence with a stub server that records each operation and
 * answers the given ngpPlayers JSON, optionally with GraphQL errors. The first test reads the
 * recorded operation back as PlayersPresenceQuery to see which ids were asked for, then looks each
 * player up in the returned map. The second test covers failures that give one error for the whole
 * request.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.social.PresenceInfo
import com.netflix.games.social.PresenceStatus
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.PlayersPresenceQuery
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Presence: the players' presence request that getPresenceInfo sends, and how each answer and failure is read. */
@RunWith(RobolectricTestRunner::class)
class PlayersPresenceRequestTest {
    /**
     * Every operation executed, in order; sent.single() also shows that one request covers all
     * ids.
     */
    private val sent = mutableListOf<Operation<*>>()

    /** A server that answers [players] as the ngpPlayers list, or with [errors], or not at all (null: no network). */
    private fun server(players: String?, errors: List<Error>? = null) = object : GraphQLClient {
        override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> {
            sent += operation
            players ?: throw ApolloNetworkException("offline")
            val data = operation.adapter().fromJson(jsonReader("{\"ngpPlayers\":$players}"), CustomScalarAdapters.Empty)
            return ApolloResponse(operation, data, errors)
        }
    }

    /**
     * ids defaults to a single player, so the failure cases need no list of their own.
     */
    private fun presence(players: String?, errors: List<Error>? = null, ids: List<String> = listOf("a")) =
        runBlocking { PresenceInfoRequest(server(players, errors), ids).getPresence() }

    @Test
    fun eachPlayerGetsItsPresenceOrItsOwnErrorCode() {
        val result = presence(
            "[{\"__typename\":\"NGPPlayer\",\"id\":\"a\",\"presence\":{\"status\":\"ONLINE\",\"isPlayingSameGame\":true}}," +
                "{\"__typename\":\"NGPPlayer\",\"id\":\"b\",\"presence\":null}," +
                "{\"__typename\":\"NGPPlayerNotFoundError\",\"playerId\":\"c\",\"localizedDescription\":null}," +
                "{\"__typename\":\"NGPPlayerLookupError\",\"playerId\":\"d\"}]",
            ids = listOf("a", "b", "a", "c", "d"),
        ).data!!
        // The repeated "a" is sent only once and first-seen order is kept: a, b, a, c, d becomes
        // a, b, c, d.
        assertEquals(listOf("a", "b", "c", "d"), (sent.single() as PlayersPresenceQuery).userIds)
        assertEquals(PresenceInfo("a", PresenceStatus.ONLINE, true), result["a"]!!.presence)
        // A player whose presence is null is read as OFFLINE, with isInSameGame null.
        assertEquals(PresenceInfo("b", PresenceStatus.OFFLINE, null), result["b"]!!.presence)
        // Inside this batch a missing player gets -8001 and a failed lookup gets -8002, each as
        // the error of that player's own entry.
        assertEquals(listOf(-8001, -8002), listOf(result["c"]!!.error!!.code, result["d"]!!.error!!.code))
    }

    @Test
    fun aRefusedOrUnreachableRequestIsOneErrorForAll() {
        // When errors are present the data is not used: the size-limit reason gives -2001 with the
        // error's message.
        val tooMany = presence("[]", listOf(Error("too many", extensions = mapOf("reason" to "INPUT_EXCEEDED_SIZE_LIMIT"))))
        assertEquals(com.netflix.games.Error(-2001, "too many"), tooMany.error)
        // An error with no extensions gives -7, the same code as no network at all.
        assertEquals(-7, presence("[]", listOf(Error("busy"))).error!!.code)
        assertEquals(-7, presence(null).error!!.code)
        // A null ngpPlayers list gives -1.
        assertEquals(-1, presence("null").error!!.code)
    }
}
