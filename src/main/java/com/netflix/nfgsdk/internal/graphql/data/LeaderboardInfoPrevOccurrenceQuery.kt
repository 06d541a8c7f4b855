/*
 * Describes the LeaderboardInfoPrevOccurrence GraphQL query for an Apollo client, which asks about
 * the previous occurrence of the named leaderboard. serializeVariables writes the name through the
 * shared leaderboard variables adapter. The response adapter parses the reply into Data. Data
 * wraps an optional previous occurrence. Its leaderboard fields (name, entry count and recurring
 * state) are present only under the OnNGPLeaderboard branch, and the recurring state is carried as
 * a reused fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardInfoPrevOccurrenceQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.UpdateLeaderboardVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.RecurringStateEntries as LeaderboardInfoFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardQuery
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType

/**
 * One query per leaderboardName. As a data class, two queries with the same id compare equal.
 */
data class LeaderboardInfoPrevOccurrenceQuery(val leaderboardName: String) : Query<LeaderboardInfoPrevOccurrenceQuery.Data> {
    override fun id(): String = "92458295-5165-44b0-b96b-0f9a42c483c8"
    override fun name(): String = "LeaderboardInfoPrevOccurrence"
    /**
     * Calling this always throws, so code must send the operation by id() rather than by its text.
     */
    override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")
    override fun adapter(): Adapter<Data> = LeaderboardInfoPrevOccurrenceQuery_ResponseAdapter.Data.obj()
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        UpdateLeaderboardVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type)
            .selections(LeaderboardQuery.selections).build()

    override fun toString(): String = "createMetrics(diff=$leaderboardName)"

    companion object

    /**
     * previousOccurrence is nullable, so a reply may carry no earlier occurrence, and callers must
     * handle null.
     */
    data class Data(val previousOccurrence: NgpLeaderboardPreviousOccurrence?) : Operation.Data {
        override fun toString(): String = "diff(diff=$previousOccurrence)"
    }
    /**
     * onNGPLeaderboard is nullable, so check it before reading the leaderboard fields.
     */
    data class NgpLeaderboardPreviousOccurrence(val __typename: String, val onNGPLeaderboard: OnNGPLeaderboard?) { override fun toString(): String = "set(putMetric=$__typename, set=$onNGPLeaderboard)" }
    data class OnNGPLeaderboard(val name: String, val totalPlayerEntries: Int?, val recurringState: RecurringState?) { override fun toString(): String = "putMetric(CompositeMetrics=$name, getMetric=$totalPlayerEntries, diff=$recurringState)" }
    /**
     * The recurring state's fields are read through actionFragment, a fragment type imported under
     * this alias.
     */
    data class RecurringState(val __typename: String, val actionFragment: LeaderboardInfoFragment) { override fun toString(): String = "CompositeMetrics(getMetric=$__typename, CompositeMetrics=$actionFragment)" }
}
