/*
 * Runs SyntheticAllocator.fetchSyntheticAllocations against a GraphQLClient that records each
 * AllocateSyntheticTestsOperation. The client either answers one test cell, testId 7 and cell 2,
 * parsed by the operation's own adapter, or throws ApolloNetworkException. Install and update
 * times come from lambdas, so each start picks its own. A new allocator is built for every start
 * while the install type still depends on earlier starts, so what it remembers lives outside the
 * instance, and the order of starts within a test matters.
 */
package com.netflix.nfgsdk.internal.allocation

import android.app.Application
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.AllocateSyntheticTestsOperation
import com.netflix.nfgsdk.internal.graphql.data.type.InstallType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Synthetic test allocation: the server is told whether this start follows a new install, an update
 * or neither, and the test cells it answers are handed on.
 */
@RunWith(RobolectricTestRunner::class)
class SyntheticAllocatorTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val sent = mutableListOf<AllocateSyntheticTestsOperation>()
    private val allocated = mutableListOf<List<Pair<Int, Int>>>()

    /**
     * When answers is false the call fails as a lost connection, but the operation is still
     * recorded first.
     */
    private fun server(answers: Boolean) = object : GraphQLClient {
        override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> {
            sent.add(operation as AllocateSyntheticTestsOperation)
            if (!answers) throw ApolloNetworkException("no connection")
            val json = "{\"allocateSyntheticTests\":[{\"testId\":7,\"cell\":2}]}"
            return ApolloResponse(operation, operation.adapter().fromJson(jsonReader(json), CustomScalarAdapters.Empty), null)
        }
    }

    /**
     * Builds a fresh allocator for each call with the same application, and blocks until the fetch
     * returns.
     */
    private fun start(installed: Long, updated: Long, answers: Boolean = true) = runBlocking {
        SyntheticAllocator(app, server(answers), onAllocations = { list -> allocated.add(list.map { it.testId to it.cell }) },
            installTimeMillis = { installed }, currentUpdateMillis = { updated }).fetchSyntheticAllocations()
    }

    /**
     * installType is sent as Optional.Present; the cast fails the test if it is absent.
     */
    private fun lastInstallType() = (sent.last().appData.installType as Optional.Present).value

    @Test
    fun eachStartReportsNewInstallThenNormalThenAppUpdatedAndHandsOnTheCells() {
        // Trace: the first start, with install and update both at 1000, is NEW_INSTALL, and the
        // same times again give NORMAL. A later update time of 5000 gives APP_UPDATED once, then
        // NORMAL when 5000 is seen again.
        start(installed = 1000, updated = 1000)
        assertEquals(InstallType.NEW_INSTALL, lastInstallType())
        start(installed = 1000, updated = 1000)
        assertEquals(InstallType.NORMAL, lastInstallType())
        start(installed = 1000, updated = 5000)
        assertEquals(InstallType.APP_UPDATED, lastInstallType())
        start(installed = 1000, updated = 5000)
        assertEquals(InstallType.NORMAL, lastInstallType())

        // Each of the four starts hands on the single cell, mapped to the pair 7 to 2.
        assertEquals(List(4) { listOf(7 to 2) }, allocated)
        // The same install id goes with every request.
        assertEquals(1, sent.map { (it.appData.txId as Optional.Present).value }.toSet().size)
    }

    @Test
    fun aFailedRequestHandsOnNothingAndStillRecordsTheUpdate() {
        // The very first start fails on the network, and nothing is handed on.
        start(installed = 1000, updated = 1000, answers = false)
        assertTrue(allocated.isEmpty())
        start(installed = 1000, updated = 1000)
        // The next start with the same times reports NORMAL rather than NEW_INSTALL, so the failed
        // start still stored the times it saw.
        assertEquals(InstallType.NORMAL, lastInstallType())
    }
}
