/*
 * Checks that SetHandleRequest sends the handle as the mutation's only variable and turns each
 * kind of answer into a SetHandleStatus. The request is built around a fake GraphQL client, so no
 * network is used. A test supplies a function from the sent mutation to a response, or makes that
 * function throw. The request then runs on a user agent whose only working method hands out that
 * client. Each assertion calls setHandle inside runBlocking and reads the status from metric.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.network.request.core.priority.RequestPriority
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.playeridentity.SetHandleStatus
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Setting a handle (SetHandleRequest over SetHandleMutation): the handle is sent as the variable, and
 * each outcome of the answer, an error's alert, a network failure and an unavailable server become
 * the request's status.
 */
@RunWith(RobolectricTestRunner::class)
class SetHandleOperationTest {
    /**
     * Builds a request whose client passes the sent operation to answer and returns what answer
     * gives back. A test therefore decides the whole response, or throws to act as a transport
     * failure.
     */
    private fun request(answer: (SetHandleMutation) -> ApolloResponse<SetHandleMutation.Data>): SetHandleRequest {
        val client = object : GraphQLClient {
            @Suppress("UNCHECKED_CAST")
            override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> =
                answer(operation as SetHandleMutation) as ApolloResponse<D>
            // The priority and profile overloads both forward to the plain execute, so whichever
            // overload SetHandleRequest calls still reaches answer.
            override suspend fun <D : Operation.Data> execute(operation: Operation<D>, priority: RequestPriority) = execute(operation)
            override suspend fun <D : Operation.Data> execute(operation: Operation<D>, profileGuid: String?) = execute(operation)
        }
        // The user agent is a dynamic proxy: getGraphQLClient returns the fake client, and every
        // other method returns null.
        val user = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserAgent::class.java)) { _, method, _ ->
            if (method.name == "getGraphQLClient") client else null
        } as UserAgent
        return SetHandleRequest(user, "neo")
    }

    /**
     * Builds a request that answers with the given JSON decoded as the mutation's data, with no
     * errors attached.
     */
    private fun answer(json: String) = request { ApolloResponse(it, data(it, json), null) }

    @Test
    fun theAnswersOutcomeBecomesTheStatus() {
        // Variables are written as JSON, so the handle given to the mutation appears as
        // {"handle":"neo"}, and setHandle is its sole root field.
        assertEquals("""{"handle":"neo"}""", variables(SetHandleMutation("neo")))
        assertEquals(listOf("setHandle"), rootFields(SetHandleMutation("neo")))

        assertEquals(SetHandleStatus.Ok, runBlocking { answer("""{"setHandle":{"__typename":"UPISetHandleSuccess"}}""").setHandle() }.metric)

        // A moderation error keeps its alert: the localized title value lands in
        // moderation.entry.fields.value and the errorCode lands in moderation.text.
        val moderated = runBlocking {
            answer("""{"setHandle":{"__typename":"UPIHandleModerationError","alert":{"__typename":"Alert",
                "title":{"__typename":"NGPLocalizedString","value":"Try another"},"errorCode":"MODERATION"}}}""").setHandle()
        }
        assertEquals(SetHandleStatus.ModerationError, moderated.metric)
        assertEquals("Try another", moderated.moderation?.entry?.fields?.value)
        assertEquals("MODERATION", moderated.moderation?.text)

        // A null setHandle field, matching no typename, gives Unknown rather than an error.
        assertEquals(SetHandleStatus.Unknown, runBlocking { answer("""{"setHandle":null}""").setHandle() }.metric)
    }

    @Test
    fun failuresBecomeNetworkUnavailableOrInternalErrors() {
        // A thrown ApolloNetworkException gives NetworkError instead of escaping from setHandle.
        assertEquals(SetHandleStatus.NetworkError, runBlocking { request { throw ApolloNetworkException("offline") }.setHandle() }.metric)
        // A GraphQL error whose extensions carry errorType UNAVAILABLE, with no data, gives
        // ServerUnavailableError.
        val unavailable = request {
            ApolloResponse(it, null, listOf(Error("down", null, mapOf("errorType" to "UNAVAILABLE"))))
        }
        assertEquals(SetHandleStatus.ServerUnavailableError, runBlocking { unavailable.setHandle() }.metric)
        // An error without that extension gives ServerInternalError, and no moderation alert is
        // attached.
        val internal = request { ApolloResponse(it, null, listOf(Error("boom"))) }
        val result = runBlocking { internal.setHandle() }
        assertEquals(SetHandleStatus.ServerInternalError, result.metric)
        assertNull(result.moderation)
    }
}
