/*
 * Checks ReportPlayerRequest.execute with a stub server that keeps each operation, cast to
 * NgpFriendshipReportPlayer, and answers a reportPlayer payload. This lets the test inspect the
 * mutation input built from the PlayerReport and the profile id.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.social.ui.models.PlayerReport
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipReportPlayer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** Report a player: the report that the in-game sheet fills in goes to the server, and only a success answer counts. */
class ReportPlayerRequestTest {
    private val sent = mutableListOf<NgpFriendshipReportPlayer>()

    /**
     * Each call builds a fresh stub, but all of them append to the same sent, which therefore
     * holds only the success case's operation when it is read.
     */
    private fun report(answer: String?) = runBlocking {
        val server = object : GraphQLClient {
            override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> {
                sent += operation as NgpFriendshipReportPlayer
                answer ?: throw ApolloNetworkException("offline")
                return ApolloResponse(operation, operation.adapter().fromJson(jsonReader("{\"reportPlayer\":$answer}"), CustomScalarAdapters.Empty), null)
            }
        }
        ReportPlayerRequest(server, PlayerReport("p-9", "kim#7", true, false, "rude"), "me").execute()
    }

    @Test
    fun theReportIsSentAndOnlyASuccessAnswerCounts() {
        assertEquals(SocialOperationResult("p-9"), report("{\"__typename\":\"ReportPlayerSuccess\",\"isSuccess\":true}").data)
        val input = sent.single().input
        // Every input field is sent as Optional.Present. The report's id goes to playerUCID and
        // the request's "me" to playerProfileId. The third constructor argument (true) ends up in
        // isInappropriateGameHandle and the fourth (false) in isInappropriateBehavior.
        assertEquals(
            listOf<Any?>("p-9", "me", "kim#7", "rude", false, true),
            listOf(input.playerUCID, input.playerProfileId, input.gameHandle, input.reason, input.isInappropriateBehavior, input.isInappropriateGameHandle)
                .map { (it as Optional.Present).value },
        )
        // A ReportPlayerSuccess type with isSuccess false still fails, with -6401.
        assertEquals(-6401, report("{\"__typename\":\"ReportPlayerSuccess\",\"isSuccess\":false}").error!!.code)
        // A network failure gives -7.
        assertEquals(-7, report(null).error!!.code)
    }
}
