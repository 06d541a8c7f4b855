/*
 * Checks how the leaderboards API from LeaderboardsApiFactory turns service answers into results
 * for the game. A hand-written LeaderboardsService records each request in `asked` and calls back
 * with one canned response before returning. call() captures the callback's result, and each test
 * checks the data or error code. Because the service answers synchronously, call() can read the
 * result as soon as the block returns; an API that answered later would leave it null and fail
 * there.
 */
package com.netflix.games.progression.leaderboards

import com.netflix.games.NetflixResult
import com.netflix.games.impl.leaderboards.LeaderboardEntryData
import com.netflix.games.impl.leaderboards.LeaderboardInfoData
import com.netflix.games.impl.leaderboards.LeaderboardPageData
import com.netflix.games.impl.leaderboards.LeaderboardsService
import com.netflix.games.impl.leaderboards.Status
import com.netflix.games.metrics.ApiMetrics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The leaderboards API turns each service answer into the game's result; only OK with data is data. */
class LeaderboardsClientTest {
    /**
     * Requests in call order, kept across every service and API built in one test.
     */
    private val asked = mutableListOf<String>()

    /** Answers every fetch with the answer set for it, at once, on the caller's thread. */
    private inner class Service(
        val info: LeaderboardsService.InfoResponse? = null,
        val page: LeaderboardsService.EntriesResponse? = null,
        val entry: LeaderboardsService.EntryResponse? = null,
    ) : LeaderboardsService {
        // Each fetch records its arguments, then answers with the preset response; the !! throws
        // if the test set none for that route.
        override fun fetchPlayerCentricEntries(leaderboardName: String, count: Int, option: LeaderboardOption, callback: LeaderboardsService.EntriesCallback) {
            asked.add("around $leaderboardName $count $option"); callback.onResult(page!!)
        }
        override fun fetchPlayerEntry(leaderboardName: String, option: LeaderboardOption, callback: LeaderboardsService.EntryCallback) {
            asked.add("player $leaderboardName $option"); callback.onResult(entry!!)
        }
        override fun fetchLeaderboardInfo(leaderboardName: String, option: LeaderboardOption, callback: LeaderboardsService.InfoCallback) {
            asked.add("info $leaderboardName $option"); callback.onResult(info!!)
        }
        // Cursor, count and direction all go into the record, so a test can check they reached the
        // service unchanged.
        override fun fetchMoreEntries(leaderboardName: String, cursor: String, count: Int, direction: FetchDirection, option: LeaderboardOption, callback: LeaderboardsService.EntriesCallback) {
            asked.add("more $leaderboardName $cursor $count $direction $option"); callback.onResult(page!!)
        }
        override fun fetchTopEntries(leaderboardName: String, count: Int, option: LeaderboardOption, callback: LeaderboardsService.EntriesCallback) {
            asked.add("top $leaderboardName $count $option"); callback.onResult(page!!)
        }
    }

    /**
     * An ApiMetrics with no overrides, so only the interface's own defaults run.
     */
    private fun api(service: LeaderboardsService) = LeaderboardsApiFactory.create(object : ApiMetrics {}, service)

    /**
     * Works only because the service calls back on the caller's thread before the block returns;
     * result!! fails otherwise.
     */
    private fun <T> call(block: (com.netflix.games.Callback<T>) -> Unit): NetflixResult<T> {
        var result: NetflixResult<T>? = null
        block { result = it }
        return result!!
    }

    @Test
    fun infoIsDataOnlyWhenOkAndPresent() {
        // PREVIOUS reaches the service unchanged and is recorded as "info weekly PREVIOUS".
        val ok = call<LeaderboardInfo> {
            api(Service(info = LeaderboardsService.InfoResponse(LeaderboardInfoData("weekly", 42), Status.OK, null)))
                .getLeaderboardInfo("weekly", LeaderboardOption.PREVIOUS, it)
        }
        assertEquals(LeaderboardInfo("weekly", 42), ok.data)
        assertEquals(listOf("info weekly PREVIOUS"), asked)

        // ERROR_UNKNOWN_LEADERBOARD comes out as code -4001 with no data.
        val unknown = call<LeaderboardInfo> {
            api(Service(info = LeaderboardsService.InfoResponse(null, Status.ERROR_UNKNOWN_LEADERBOARD, "nope")))
                .getLeaderboardInfo("x", LeaderboardOption.CURRENT, it)
        }
        assertEquals(-4001, unknown.error!!.code)
        assertNull(unknown.data)

        // OK without info is an error carrying OK's code
        val empty = call<LeaderboardInfo> {
            // OK with null info is still an error, with code 0.
            api(Service(info = LeaderboardsService.InfoResponse(null, Status.OK, null))).getLeaderboardInfo("x", LeaderboardOption.CURRENT, it)
        }
        assertEquals(0, empty.error!!.code)
    }

    @Test
    fun pagesKeepEntryOrderAndCursorsAndEveryRouteReadsTheSameWay() {
        // Second cursor null and end cursor "next-1": the page reports a next page but no previous
        // one.
        val data = LeaderboardPageData(
            listOf(LeaderboardEntryData("p1", 900L, 1, "ann"), LeaderboardEntryData("p2", 800L, 2, null)),
            null,
            "next-1",
        )
        // One service answers the top, more and player-centric routes with the same page.
        val service = Service(page = LeaderboardsService.EntriesResponse(data, Status.OK, null))
        val top = call<LeaderboardPage> { api(service).getTopLeaderboardEntries("daily", 2, LeaderboardOption.CURRENT, it) }.data!!
        assertEquals(listOf("p1", "p2"), top.leaderboardEntries!!.map { it.profile.playerId })
        assertEquals(listOf(900L, 800L), top.leaderboardEntries!!.map { it.score })
        assertEquals(listOf(1, 2), top.leaderboardEntries!!.map { it.rank })
        // p1's handle "ann" is carried through; p2's handle was null in the data.
        assertEquals("ann", top.leaderboardEntries!![0].profile.handle)
        assertTrue(top.hasNextPage)
        assertFalse(top.hasPreviousPage)

        val more = call<LeaderboardPage> { api(service).getMoreLeaderboardEntries("daily", "next-1", 2, FetchDirection.AFTER, LeaderboardOption.CURRENT, it) }
        val around = call<LeaderboardPage> { api(service).getPlayerCentricLeaderboardEntries("daily", 5, LeaderboardOption.CURRENT, it) }
        // Entries as "id score", plus the end cursor; equal summaries show that all three routes
        // read a page the same way.
        val summary = { page: LeaderboardPage -> page.leaderboardEntries!!.map { "${it.profile.playerId} ${it.score}" } + page.endCursor }
        assertEquals(summary(top), summary(more.data!!))
        assertEquals(summary(top), summary(around.data!!))
        // asked[1] is the second request, the "more" fetch, with every argument in order.
        assertEquals("more daily next-1 2 AFTER CURRENT", asked[1])

        val network = Service(page = LeaderboardsService.EntriesResponse(null, Status.ERROR_NETWORK, null))
        // ERROR_NETWORK comes out as -7.
        assertEquals(-7, call<LeaderboardPage> { api(network).getTopLeaderboardEntries("daily", 2, LeaderboardOption.CURRENT, it) }.error!!.code)
    }

    @Test
    fun thePlayersOwnEntryOrItsAbsence() {
        val mine = call<LeaderboardEntry> {
            // Rank, score and player id come straight from the entry data.
            api(Service(entry = LeaderboardsService.EntryResponse(LeaderboardEntryData("me", 77L, 12, "handle"), Status.OK, null)))
                .getPlayerLeaderboardEntry("daily", LeaderboardOption.CURRENT, it)
        }.data!!
        assertEquals(12, mine.rank)
        assertEquals(77L, mine.score)
        assertEquals("me", mine.profile.playerId)

        val none = call<LeaderboardEntry> {
            api(Service(entry = LeaderboardsService.EntryResponse(null, Status.ERROR_ENTRY_NOT_FOUND, null)))
                .getPlayerLeaderboardEntry("daily", LeaderboardOption.CURRENT, it)
        }
        // ERROR_ENTRY_NOT_FOUND comes out as -4003.
        assertEquals(-4003, none.error!!.code)
    }
}
