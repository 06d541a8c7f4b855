/*
 * Checks how AuthTokenFetcher turns the GraphQL client's answer into an AuthResult. The client
 * here parses a fixed JSON string with each operation's own generated adapter, so the fetcher gets
 * typed data shaped as a real response would be. A null string makes the client throw instead.
 * Each assertion sends one answer through fetch and compares the whole result or just its status.
 */
package com.netflix.mediaclient.service.websocket

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.websocket.auth.AuthResult
import com.netflix.mediaclient.service.websocket.auth.AuthTokenFetcher
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The push channel's sign-in token: the gaming websocket access token mutation is sent with
 * the passport and its answer becomes the token and nonce, or a status the bridge acts on.
 */
class AuthTokenFetcherTest {
  /** A server that answers each operation with [answer], read by the operation's own adapter. */
  private class Server(private val answer: String?) : GraphQLClient {
    override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> {
      // A null answer throws ApolloNetworkException before any parsing, which the last assertion
      // expects to come back as NETWORK_ERROR.
      answer ?: throw ApolloNetworkException("offline")
      return ApolloResponse(operation, operation.adapter().fromJson(jsonReader(answer), CustomScalarAdapters.Empty), null)
    }
  }

  /**
   * runBlocking runs the suspending fetch on the test thread, and each call builds a new fetcher
   * with the same passport.
   */
  private fun fetch(answer: String?) = runBlocking { AuthTokenFetcher(Server(answer), "passport").fetchAuthResult() }

  /**
   * The __typename selects the failure branch of the mutation's result, and reason carries the
   * enum value under test.
   */
  private fun failure(reason: String) =
      "{\"ngpCreateGamingWebSocketAccessToken\":{\"__typename\":\"NGPCreateGamingWebSocketAccessTokenFailure\",\"reason\":\"$reason\"}}"

  @Test
  fun theTokenAndNonceAreReadAndEachFailureMapsToItsStatus() {
    assertEquals(AuthResult.Success("gwat-1", "bm9uY2U="), fetch("{\"ngpCreateGamingWebSocketAccessToken\":" +
        "{\"__typename\":\"NGPCreateGamingWebSocketAccessTokenSuccess\",\"gamingWebSocketAccessToken\":\"gwat-1\",\"nonceB64\":\"bm9uY2U=\"}}"))
    assertEquals(StatusCode.WEBSOCKET_GWAT_INVALID_PASSPORT, fetch(failure("PASSPORT_INVALID")).status)
    assertEquals(StatusCode.WEBSOCKET_GWAT_FAILED_TO_CREATE, fetch(failure("FAILED_TO_CREATE_GAMING_WEBSOCKET_ACCESS_TOKEN")).status)
    assertEquals(StatusCode.INTERNAL_ERROR, fetch(failure("UNEXPECTED_INTERNAL_FAILURE")).status)
    assertEquals(StatusCode.UNKNOWN, fetch(failure("SOMETHING_NEW")).status)
    // A __typename that matches neither the success type nor the failure type also gives UNKNOWN,
    // the same as an unknown reason.
    assertEquals(StatusCode.UNKNOWN, fetch("{\"ngpCreateGamingWebSocketAccessToken\":{\"__typename\":\"Other\"}}").status)
    assertEquals(StatusCode.NETWORK_ERROR, fetch(null).status)
  }
}
