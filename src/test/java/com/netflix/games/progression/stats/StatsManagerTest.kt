/*
 * Tests the StatsManager built by StatsApiFactory end to end, through the stats database, a
 * proxied platform and user agent, and a fake GraphQL client. The client counts each request,
 * waits on `gate` if one is set, then fails when offline, answers UNAVAILABLE, or answers batches
 * with each value plus 100 and aggregates with seven times the name's length. The names in each
 * batch are recorded in `batches`. Results come back through callbacks, so tests poll with await,
 * which idles the Robolectric main looper each round so posted callbacks can run. The user proxy
 * keeps the status listener, so tests can fire profile changes and logouts themselves.
 */
package com.netflix.games.progression.stats

import android.os.Looper
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.startClLogger
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.PlatformInitListener
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.GetAggregatedStatValueQuery
import com.netflix.nfgsdk.internal.graphql.data.SubmitStatsBatchQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.AggregatedStatOutcome
import com.netflix.nfgsdk.internal.graphql.data.fragment.StatOutcome
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import org.json.JSONObject
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Through StatsApiFactory's StatsManager: stats are queued in the stats database and sent in
 * batches to the backend (a fake GraphQLClient answering through the operations' own data classes).
 */
@RunWith(RobolectricTestRunner::class)
class StatsManagerTest {
    /** Each batch the backend received, as stat names. */
    private val batches = CopyOnWriteArrayList<List<String>>()

    /**
     * Volatile because requests read it on job threads while the test flips it.
     */
    @Volatile
    private var online = true

    /** The backend answers every request with an UNAVAILABLE error. */
    @Volatile
    private var unavailable = false

    @Volatile
    private var profile: String? = "profile-1"

    /** While set, the backend holds every answer until it completes. */
    @Volatile
    private var gate: CompletableDeferred<Unit>? = null

    /**
     * Set when the manager registers; null until then, so the listener tests must run after the
     * manager has registered.
     */
    private var listener: UserStatusListener? = null

    /**
     * Counts every execute call, failed ones included; a value above zero tells a test that a
     * request is in flight.
     */
    @Volatile
    private var requests = 0

    private val client = object : GraphQLClient {
        @Suppress("UNCHECKED_CAST")
        override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> {
            // Counted before the gate, so a held request already shows.
            requests++
            gate?.await()
            // Order of checks: gate, then offline, then unavailable, then the normal answer.
            if (!online) throw ApolloNetworkException("offline")
            if (unavailable) return ApolloResponse(operation, null, listOf(Error("busy", extensions = mapOf("errorType" to "UNAVAILABLE"))))
            return when (operation) {
                is SubmitStatsBatchQuery -> {
                    batches.add(operation.stats.map { it.statDefinitionName })
                    val items = operation.stats.map {
                        // For example, "wins" sent with 3 comes back with an aggregate of 103.
                        val ok = StatOutcome.SubmitStatValueAsIntSuccess(it.statDefinitionName, it.statValue + 100, 1)
                        SubmitStatsBatchQuery.TypedStats(SUCCESS, StatOutcome(SUCCESS, ok, null, null))
                    }
                    ApolloResponse(operation, SubmitStatsBatchQuery.Data(items) as D, null)
                }
                is GetAggregatedStatValueQuery -> ApolloResponse(operation, aggregated(operation) as D, null)
                else -> throw UnsupportedOperationException(operation.name())
            }
        }
    }

    /** The aggregate of a stat is seven times its name's length. */
    private fun aggregated(query: GetAggregatedStatValueQuery): GetAggregatedStatValueQuery.Data {
        // For example, "coins" has length 5, so its aggregate is 35.
        val success = AggregatedStatOutcome.StatValueSuccess(TYPENAME, query.aggregatedStatName.length * 7)
        return GetAggregatedStatValueQuery.Data(
            GetAggregatedStatValueQuery.AggregatedStatValue(TYPENAME, AggregatedStatOutcome(TYPENAME, success, null, null))
        )
    }

    /**
     * A later addListener replaces the kept listener; removeListener is ignored, and any other
     * method throws.
     */
    private val user = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserAgent::class.java)) { _, method, args ->
        when (method.name) {
            "getGraphQLClient" -> client
            "getCurrentProfileGuid" -> profile
            "addListener" -> { listener = args[0] as UserStatusListener }
            "removeListener" -> Unit
            "getAllProfiles" -> null
            else -> throw UnsupportedOperationException(method.name)
        }
    } as UserAgent

    /** The platform: ready at once with the user agent above. */
    private val platform = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NetflixPlatform::class.java)) { _, method, args ->
        if (method.name == "initialize" && args?.size == 1) (args[0] as PlatformInitListener).onReady(user)
        else throw UnsupportedOperationException(method.name)
        // Reached only after initialize(listener) has called onReady with the user on the caller's
        // thread; null is the return value of the void method.
        null
    } as NetflixPlatform

    /**
     * The manager under test, built from the Robolectric application and the platform proxy above.
     */
    private val api = StatsApiFactory.create(null, RuntimeEnvironment.getApplication(), platform)

    /**
     * Up to 500 rounds of 10 ms, about five seconds: each round runs posted main-thread work, then
     * returns the first non-null read.
     */
    private fun <T> await(what: String, read: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Waits until the callback has delivered the result.
     */
    private fun submitNow(name: String, value: Int): NetflixResult<SubmitStatRecordResult> {
        var result: NetflixResult<SubmitStatRecordResult>? = null
        api.submitStatRecordNow(StatRecord(name, value)) { result = it }
        return await("the result of $name") { result }
    }

    @Test
    fun aStatSentNowGetsTheServersAggregate() {
        val records = LinkedBlockingQueue<String>()
        // The logger writes each event as a JSON string into records; the test reads the event
        // object of each.
        startClLogger(records)
        val result = submitNow("wins", 3)
        assertNull(result.error)
        assertEquals(StatRecord("wins", 3), result.data!!.submittedStat)
        assertEquals(AggregatedStat("wins", 103), result.data!!.aggregatedStat)
        assertEquals(listOf(listOf("wins")), batches)
        // the logging model hears of the stat twice under one transaction id, and of the queue once
        val events = await("the events") { records.toList().takeIf { it.size >= 3 } }.map { JSONObject(it).getJSONObject("event") }
        // Keyed by the last entry of each event's type array; if a kind occurs twice, associateBy
        // keeps the later one.
        val byKind = events.associateBy { it.getJSONArray("type").let { t -> t.getString(t.length() - 1) } }
        val started = byKind.getValue("game.StatEventStarted")
        val completed = byKind.getValue("game.StatEventCompleted")
        assertEquals(started.getString("transactionUuid"), completed.getString("transactionUuid"))
        assertEquals("submitStatNow", completed.getString("requestType"))
        assertEquals("wins", completed.getJSONObject("statItem").getString("name"))
        assertTrue(byKind.containsKey("game.SummarizeStatDB"))
    }

    @Test
    fun queuedStatsStayWhileOfflineAndGoOutWithTheNextFlush() {
        online = false
        api.submitStatRecord(StatRecord("a", 1))
        api.submitStatRecord(StatRecord("b", 2))
        // a stat sent now fails at once when the network is down, and is not kept
        assertEquals(-7, submitNow("now", 9).error!!.code)

        online = true
        // Back online, the next stat sent now triggers a flush that carries the queued ones first.
        assertNull(submitNow("c", 3).error)
        // the earlier stats were kept in order and flushed with the new one; "now" is gone
        await("the flush") { batches.flatten().takeIf { "c" in it } }
        assertEquals(listOf("a", "b", "c"), batches.flatten())
    }

    @Test
    fun statsTheServerCannotTakeNowAreRequeued() {
        unavailable = true
        api.submitStatRecord(StatRecord("a", 1))
        // a stat sent now fails at once with the server's code; the queued one is kept for a retry
        assertEquals(-8, submitNow("now", 9).error!!.code)

        unavailable = false
        assertNull(submitNow("b", 2).error)
        await("the flush") { batches.flatten().takeIf { "b" in it } }
        assertEquals(listOf("a", "b"), batches.flatten())
    }

    @Test
    fun waitingStatsFailWhenTheProfileChangesOrTheUserLogsOut() {
        val results = CopyOnWriteArrayList<Int?>()
        // The gate holds the answer, so the stat is still waiting when the listener fires.
        gate = CompletableDeferred()
        api.submitStatRecordNow(StatRecord("a", 1)) { results.add(it.error?.code) }
        await("the request") { requests.takeIf { it > 0 } }
        // A failed switch (false) leaves the stat waiting; a successful switch (true) fails it
        // with -4.
        listener!!.onProfileChange(false)
        // a failed switch leaves the stat waiting; a switch to another profile fails it at once
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(results.isEmpty())
        listener!!.onProfileChange(true)
        assertEquals(listOf(-4), await("the switch") { results.toList().ifEmpty { null } })

        api.submitStatRecordNow(StatRecord("b", 2)) { results.add(it.error?.code) }
        // Logout fails the waiting stat "b" with -3.
        listener!!.onLogout(UserAgent.LogoutReason.values().first())
        assertEquals(listOf(-4, -3), await("the logout") { results.toList().takeIf { it.size == 2 } })

        // the answers that come later are not delivered a second time
        gate!!.complete(Unit)
        await("the answer") { batches.flatten().ifEmpty { null } }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(-4, -3), results.toList())
    }

    @Test
    fun aggregatedStatNeedsAProfile() {
        var result: NetflixResult<AggregatedStat>? = null
        api.getAggregatedStat("coins") { result = it }
        assertEquals(AggregatedStat("coins", 35), await("the aggregate") { result }.data)

        // With no current profile, the aggregate fails with -3, a stat sent now also fails with
        // -3, and nothing reaches the backend.
        profile = null
        result = null
        api.getAggregatedStat("coins") { result = it }
        assertEquals(-3, await("the error") { result }.error!!.code)
        assertEquals(-3, submitNow("wins", 1).error!!.code)
        assertTrue(batches.isEmpty())
    }

    /**
     * Typenames the fake uses for a successful batch item and a successful aggregate.
     */
    private companion object {
        const val SUCCESS = "NGPStat_SubmitStatValueAsIntSuccess"
        const val TYPENAME = "NGPStat_StatValueSuccess"
    }
}
