/*
 * Maps a leaderboard answer's typename to a LeaderboardEntriesPage. The typename matching
 * LeaderboardType.set().name gives an OK page built by toPage. The not-found typename gives
 * ERROR_UNKNOWN_LEADERBOARD with no page. Anything else, null included, is logged and gives
 * ERROR_UNKNOWN. The caller's error details pass through unchanged in every case.
 */
package com.netflix.nfgsdk.internal.leaderboard.requests

import com.netflix.games.impl.leaderboards.LeaderboardEntryData
import com.netflix.games.impl.leaderboards.LeaderboardPageData
import com.netflix.games.impl.leaderboards.Status
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries
import com.netflix.nfgsdk.internal.graphql.data.type.Leaderboard as LeaderboardType
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardNotFound as LeaderboardNotFoundType
import com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardEntriesPage

/**
 * Turns a leaderboard answer (its typename and its entries connection) into a page of entries.
 */
internal object LeaderboardEntriesParser {
    private const val TAG = "nf_leaderboard_EntriesParser"

    fun parse(typename: String?, entries: LeaderboardEntries?, errorDetails: String?): LeaderboardEntriesPage =
        when (typename) {
            // OK is returned even when entries is null, so the caller gets an empty page rather
            // than an error.
            LeaderboardType.set().name -> LeaderboardEntriesPage(toPage(entries), Status.OK, errorDetails)
            LeaderboardNotFoundType.putMetric().name ->
                LeaderboardEntriesPage(null, Status.ERROR_UNKNOWN_LEADERBOARD, errorDetails)
            else -> {
                Log.e(TAG, "Unknown typename: $typename")
                LeaderboardEntriesPage(null, Status.ERROR_UNKNOWN, errorDetails)
            }
        }

    /**
     * A leaderboard without an entries connection is an empty page. A cursor is kept only when the
     * answer says there is a page on its side.
     */
    private fun toPage(entries: LeaderboardEntries?): LeaderboardPageData {
        // Both cursors below read this one pageInfo; for example, hasPreviousPage false with
        // hasNextPage true keeps only the endCursor.
        val pageInfo = entries?.pageInfo?.metrics
        return LeaderboardPageData(
            entries?.edges?.map { edge ->
                val entry = edge.node.cpuFrequency
                // statValue is narrowed to Long through Number, so a fractional value such as 12.9
                // becomes 12. A player without a public identity gets a null display name.
                val player = entry.player.playerData
                LeaderboardEntryData(
                    player.id,
                    (entry.statValue as Number).toLong(),
                    entry.rank,
                    player.publicIdentity?.identity?.value,
                )
            } ?: emptyList(),
            pageInfo?.startCursor?.takeIf { pageInfo.hasPreviousPage },
            pageInfo?.endCursor?.takeIf { pageInfo.hasNextPage },
        )
    }
}
