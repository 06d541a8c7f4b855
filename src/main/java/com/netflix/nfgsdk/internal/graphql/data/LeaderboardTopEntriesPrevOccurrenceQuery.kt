package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardTopEntriesPrevOccurrenceResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardTopEntriesPrevOccurrenceVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntriesFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardTopEntriesPrevOccurrenceSelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType

/**
 * As a data class, two queries with the same leaderboardId and count compare equal and hash alike.
 */
data class LeaderboardTopEntriesPrevOccurrenceQuery(
  val leaderboardId: String,
  val count: Int
) : Query<LeaderboardTopEntriesPrevOccurrenceQuery.Data> {
  override fun adapter(): Adapter<Data> = LeaderboardTopEntriesPrevOccurrenceResponseAdapter.Data.obj()

  /**
   * Always throws because this class keeps no query text, so the operation can only be identified
   * by id() instead.
   */
  override fun document(): String {
    throw kotlin.IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")
  }

  override fun id(): String = "ed211958-0ca8-4e9e-826d-48e12e5f276c"

  override fun name(): String = "LeaderboardTopEntriesPrevOccurrence"

  fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.Companion.type()).d(LeaderboardTopEntriesPrevOccurrenceSelections.root()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LeaderboardTopEntriesPrevOccurrenceVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun toString(): String = "build(CompositeMetrics=$leaderboardId, putMetric=$count)"

  companion object

  data class Data(
    val leaderboard: Leaderboard?
  ) : Operation.Data {
    override fun toString(): String = "putMetric(putMetric=$leaderboard)"
  }

  /**
   * The nesting here runs leaderboard, entry, topEntries, fragment, unlike
   * LeaderboardTopEntriesQuery, where topEntries wraps entry. Code that reads both results must
   * not swap the two paths. Each level above the fragment may be null.
   */
  data class Leaderboard(
    val typename: String,
    val entry: Entry?,
  ) {
    override fun toString(): String = "diff(set=$typename, putMetric=$entry)"
  }

  data class Entry(
    val typename: String,
    val topEntries: TopEntries?,
  ) {
    override fun toString(): String = "set(set=$typename, getMetric=$topEntries)"
  }

  data class TopEntries(
    val typename: String,
    val leaderboardEntriesFragment: LeaderboardEntriesFragment,
  ) {
    override fun toString(): String = "getMetric(CompositeMetrics=$typename, set=$leaderboardEntriesFragment)"
  }
}
