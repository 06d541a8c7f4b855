/*
 * Builds four paged leaderboard queries, checks the variables each sends, and reads answers built
 * around one shared page fixture; two tests also check that an answer with another typename leaves
 * the leaderboard branch null.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.json.jsonReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Leaderboard pages (jobs S14–S18): the variables the server is sent and how a page of entries is read back. */
class LeaderboardPagesTest {
  /**
   * The page fixture spliced into every answer: hasNextPage true, hasPreviousPage false, cursors
   * c1 and c9, and no edges.
   */
  private val page = "\"pageInfo\":{\"__typename\":\"PageInfo\",\"hasNextPage\":true,\"hasPreviousPage\":false," +
      "\"startCursor\":\"c1\",\"endCursor\":\"c9\"},\"edges\":[]"

  @Test
  fun previousTopEntriesSendNameAndMaxAndReadThePageOnlyForALeaderboard() {
    val op = LeaderboardTopEntriesPrevOccurrenceQuery("weekly", 10)
    assertEquals("{\"leaderboardName\":\"weekly\",\"maxEntries\":10}", variables(op))
    val d = data(op, "{\"ngpLeaderboard_previousOccurrence\":{\"__typename\":\"NGPLeaderboard\",\"name\":\"weekly\"," +
        "\"topEntries\":{\"__typename\":\"NGPLeaderboard_EntriesConnection\",$page}}}")
    // onNGPLeaderboard is filled only when __typename is NGPLeaderboard.
    val board = d.previousOccurrence!!.onNGPLeaderboard!!
    assertEquals("weekly", board.name)
    assertEquals("c9", board.topEntries!!.leaderboardEntries.pageInfo.metrics.endCursor)
    // A not-found typename still yields previousOccurrence, but with the leaderboard branch null.
    val other = data(op, "{\"ngpLeaderboard_previousOccurrence\":{\"__typename\":\"NGPLeaderboard_NotFoundError\"}}")
    assertNull(other.previousOccurrence!!.onNGPLeaderboard)
  }

  @Test
  fun moreEntriesBackwardSendCursorAndReadTheEarlierPage() {
    val op = LeaderboardMoreEntriesBackwardQuery("weekly", 5, "c1")
    // Paging backward sends the count as last and the cursor as before.
    assertEquals("{\"leaderboardName\":\"weekly\",\"last\":5,\"before\":\"c1\"}", variables(op))
    val d = data(op, "{\"ngpLeaderboard\":{\"__typename\":\"NGPLeaderboard\",\"name\":\"weekly\"," +
        "\"moreEntries\":{\"__typename\":\"NGPLeaderboard_EntriesConnection\",$page}}}")
    val entries = d.ngpLeaderboard!!.onNGPLeaderboard!!.moreEntries!!.metric
    assertEquals(true, entries.pageInfo.metrics.hasNextPage)
    // The empty edges array reads as an empty list, not null.
    assertEquals(emptyList<Any>(), entries.edges)
  }

  @Test
  fun moreEntriesForwardOfThePreviousOccurrenceSendAllThreeKeysAndReadThePage() {
    val op = LeaderboardMoreEntriesForwardPrevOccurrenceQuery("weekly", null, "c9")
    // A null first is still sent as an explicit null, so all three keys appear.
    assertEquals("{\"leaderboardName\":\"weekly\",\"first\":null,\"after\":\"c9\"}", variables(op))
    val d = data(op, "{\"ngpLeaderboard_previousOccurrence\":{\"__typename\":\"NGPLeaderboard\",\"name\":\"weekly\"," +
        "\"moreEntries\":{\"__typename\":\"NGPLeaderboard_EntriesConnection\",$page}}}")
    // The fixture's start cursor is read through the previous occurrence's moreEntries.
    assertEquals("c1", d.ngpLeaderboard_previousOccurrence!!.onNGPLeaderboard!!.moreEntries!!.leaderboardEntries.pageInfo.metrics.startCursor)
  }

  @Test
  fun playerCenteredEntriesReadTheConnectionOnlyForAnEntriesConnection() {
    val op = LeaderboardPlayerCenteredEntriesQuery("weekly", 3)
    assertEquals("{\"leaderboardName\":\"weekly\",\"maxEntries\":3}", variables(op))
    val d = data(op, "{\"ngpLeaderboard\":{\"__typename\":\"NGPLeaderboard\",\"name\":\"weekly\"," +
        "\"playerCentricEntries\":{\"__typename\":\"NGPLeaderboard_EntriesConnection\",$page}}}")
    // The board is read at node.child, and its name as key.
    val board = d.node!!.child!!
    assertEquals("weekly", board.key)
    assertEquals("c9", board.counter!!.processor!!.pageInfo.metrics.endCursor)
    val error = data(op, "{\"ngpLeaderboard\":{\"__typename\":\"NGPLeaderboard\",\"name\":\"weekly\"," +
        "\"playerCentricEntries\":{\"__typename\":\"NGPLeaderboard_NoEntriesError\"}}}")
    // A NoEntriesError typename inside playerCentricEntries leaves processor null while the board
    // and counter are still present.
    assertNull(error.node!!.child!!.counter!!.processor)
  }
}
