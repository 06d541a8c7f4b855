/*
 * Builds the fixed selection tree Apollo uses to read the previous-occurrence leaderboard result.
 * The root field takes the leaderboardName variable and narrows to NGPLeaderboard. It reads that
 * leaderboard's name and its player-centric entries, limited by maxEntries, then narrows to the
 * entries connection and reuses the shared entries fragment. The lists nest innermost first, and
 * only the outermost one is exposed.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.LeaderboardEntriesFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.EntriesConnectionResult
import com.netflix.nfgsdk.internal.graphql.data.type.nativeInvoke
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardResult

object LeaderboardPlayerCenteredEntriesPrevOccurrenceSelections {
    /**
     * __typename is requested next to the type condition so each response object can be matched to
     * the NGPLeaderboard_EntriesConnection fragment, whose fields come from
     * LeaderboardEntriesFragmentSelections.
     */
    private val getMetric: List<CompiledSelection> = listOf(CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(), CompiledFragment.Builder("NGPLeaderboard_EntriesConnection", listOf("NGPLeaderboard_EntriesConnection")).selections(LeaderboardEntriesFragmentSelections.selections).build())
    /**
     * maxEntries is bound to a variable rather than a literal, so each request supplies its own
     * limit.
     */
    private val set: List<CompiledSelection> = listOf(CompiledField.Builder("name", nativeInvoke.type.notNull()).build(), CompiledField.Builder("playerCentricEntries", EntriesConnectionResult.metric).arguments(listOf(CompiledArgument("maxEntries", CompiledVariable("maxEntries"), false))).selections(getMetric).build())
    private val diff: List<CompiledSelection> = listOf(CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(), CompiledFragment.Builder("NGPLeaderboard", listOf("NGPLeaderboard")).selections(set).build())
    /**
     * Each list is built from the one declared above it, and object properties initialize in
     * declaration order, so these declarations must stay innermost first.
     */
    private val putMetric: List<CompiledSelection> = listOf(CompiledField.Builder("ngpLeaderboard_previousOccurrence", LeaderboardResult.type).arguments(listOf(CompiledArgument("leaderboardName", CompiledVariable("leaderboardName"), false))).selections(diff).build())

    @JvmStatic
    @JvmName("CompositeMetrics")
    public final fun CompositeMetrics(): List<CompiledSelection> {
        return putMetric
    }
}
