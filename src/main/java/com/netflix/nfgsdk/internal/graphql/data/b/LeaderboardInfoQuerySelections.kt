/*
 * Builds the compiled selections of the leaderboard-info query: the ngpLeaderboard field, looked
 * up by the leaderboardName variable, and within it the board's name, entry count and recurring
 * state. Each object level pairs __typename with an inline fragment on one concrete type, so the
 * inner fields are only read when the response's type matches. The lists are declared innermost
 * first because object properties initialize in textual order, and putMetric returns the outermost
 * list.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.RecurringStateSelections
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardRecurringState
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.nativeInvoke
import com.netflix.nfgsdk.internal.graphql.data.type.onReceive
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardResult

object LeaderboardInfoQuerySelections {
    /**
     * The recurring-state fields come from the shared RecurringStateSelections list and apply only
     * when __typename is NGPLeaderboard_RecurringState.
     */
    private val recurringStateSelections: List<CompiledSelection> = run {
        val interfaceSet = InterfaceProxyHelper.set
        listOf(
            CompiledField.Builder("__typename", interfaceSet.metric.notNull()).build(),
            CompiledFragment.Builder("NGPLeaderboard_RecurringState", listOf("NGPLeaderboard_RecurringState")).selections(
                RecurringStateSelections.selections).build()
        )
    }

    /**
     * Only name is non-null; totalPlayerEntries and recurringState may each be null in the
     * response.
     */
    private val leaderboardSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("name", nativeInvoke.type.notNull()).build(),
        CompiledField.Builder("totalPlayerEntries", onReceive.type).build(),
        CompiledField.Builder("recurringState", LeaderboardRecurringState.type).selections(
            recurringStateSelections).build()
    )

    private val leaderboardTypeSelections: List<CompiledSelection> = run {
        val interfaceSet = InterfaceProxyHelper.set
        listOf(
            CompiledField.Builder("__typename", interfaceSet.metric.notNull()).build(),
            CompiledFragment.Builder("NGPLeaderboard", listOf("NGPLeaderboard")).selections(
                leaderboardSelections).build()
        )
    }

    /**
     * ngpLeaderboard carries no notNull, so the query result may be null; the argument is bound to
     * a variable of the same name.
     */
    private val rootSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("ngpLeaderboard", LeaderboardResult.type)
            .arguments(listOf(CompiledArgument("leaderboardName", CompiledVariable("leaderboardName"))))
            .selections(leaderboardTypeSelections).build()
    )

    /**
     * Returns the single list built when the object was first used.
     */
    @JvmStatic
    fun putMetric(): List<CompiledSelection> = rootSelections
}
