/*
 * Describes a persisted GraphQL query that fetches a page of leaderboard entries from the previous
 * occurrence of a named leaderboard, paging backward with last and before. document() throws
 * instead of returning query text, so the operation can be named to the server only by its fixed
 * id. The shared variables adapter writes this object's three properties as variables. The
 * response adapter parses the JSON reply into the nested Data, NgpLeaderboard_previousOccurrence,
 * OnNGPLeaderboard and MoreEntries classes, and the entries end in a shared fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapters.LeaderboardMoreEntriesBackwardPrevOccurrence_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardPageQueryVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries as LeaderboardEntryFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardPreviousOccurrenceSelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType as QueryRoot
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * leaderboardName is required, and last and before may be null. Because this is a data class, requests built
 * with equal arguments are equal.
 */
data class LeaderboardMoreEntriesBackwardPrevOccurrence(
  val leaderboardName: String,
  val last: Int?,
  val before: String?
) : Query<LeaderboardMoreEntriesBackwardPrevOccurrence.Data> {

  /**
   * The id is the same for every instance, whatever the arguments, because arguments travel
   * separately as variables.
   */
  override fun id(): String = "55f01399-f54f-485c-b9fa-45c8b9ae7608"

  /**
   * This throws IllegalStateException on every call, so any code path that asks for the query text
   * fails and must rely on id() instead.
   */
  override fun document(): String =
    throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "LeaderboardMoreEntriesBackwardPrevOccurrence"

  override fun adapter(): Adapter<Data> = LeaderboardMoreEntriesBackwardPrevOccurrence_ResponseAdapter.Data.obj()

  /**
   * The field tree is rooted at "data" of the query root type and built from the
   * previous-occurrence selections. It describes which fields the parsed response holds.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRoot.type)
    .d(LeaderboardPreviousOccurrenceSelections.root()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The adapter receives the whole operation and reads leaderboardName, last and before from it,
    // so adding a property here means changing that adapter too.
    LeaderboardPageQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun toString(): String =
    "getSnapshot(putMetric=$leaderboardName, diff=$last, getMetric=$before)"

  /**
   * The field is nullable, so a reply without a previous occurrence parses fine and callers must
   * check it before reading any entries.
   */
  data class Data(
    val ngpLeaderboard_previousOccurrence: NgpLeaderboard_previousOccurrence?
  ) : Operation.Data {
    override fun toString(): String = "set(getMetric=$ngpLeaderboard_previousOccurrence)"
  }

  /**
   * __typename carries the concrete type the server reported, and onNGPLeaderboard can still be
   * null alongside it, so both need checking.
   */
  data class NgpLeaderboard_previousOccurrence(
    val __typename: String,
    val onNGPLeaderboard: OnNGPLeaderboard?
  ) {
    override fun toString(): String = "getMetric(getMetric=$__typename, putMetric=$onNGPLeaderboard)"
  }

  /**
   * entry may be null even when __typename is present.
   */
  data class OnNGPLeaderboard(
    val name: String,
    val moreEntries: MoreEntries?
  ) {
    override fun toString(): String = "CompositeMetrics(putMetric=$name, CompositeMetrics=$moreEntries)"
  }

  /**
   * moreEntries is nullable on its parent, but once present it always carries a non-null fragment
   * holding the actual entries.
   */
  data class MoreEntries(
    val __typename: String,
    val leaderboardEntriesFragment: LeaderboardEntryFragment
  ) {
    override fun toString(): String = "diff(set=$__typename, diff=$leaderboardEntriesFragment)"
  }

  companion object
}
