/*
 * Describes a second query operation that takes the same two constructor values as the
 * previous-occurrence query but whose result is rooted at ngpLeaderboard. Its data field carries
 * the leaderboard name and its topEntries. A client pairs adapter(), rootField() and
 * serializeVariables() in the same way as for the other query. Here too document() throws, so id()
 * and name() identify the operation.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardTopEntriesResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LatestDiffInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries as LeaderboardEntriesFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardTopEntriesSelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType

/**
 * As a data class, two queries with the same leaderboardName and maxEntries compare equal and hash alike.
 */
data class LeaderboardTopEntriesQuery(
  val leaderboardName: String,
  val maxEntries: Int
) : Query<LeaderboardTopEntriesQuery.Data> {
  /**
   * The response adapter is LeaderboardAdapter from LeaderboardTopEntriesResponseAdapter, wrapped
   * by obj() so that it reads a JSON object.
   */
  override fun adapter(): Adapter<Data> = LeaderboardTopEntriesResponseAdapter.LeaderboardAdapter.obj()

  override fun document(): String {
    throw kotlin.IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")
  }

  override fun id(): String = "1ecc9eb1-8279-46cb-b2ed-17217a517e44"

  override fun name(): String = "LeaderboardTopEntries"

  /**
   * The root field is built afresh on each call, and its selection tree comes from
   * LeaderboardTopEntriesSelections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).d(LeaderboardTopEntriesSelections.root()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Variables go through LatestDiffInputAdapter with this instance, not through the other
    // query's PreviousLeaderboardQueryVariablesAdapter.
    LatestDiffInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun toString(): String = "addMetricsCollector(diff=$leaderboardName, getMetric=$maxEntries)"

  companion object

  /**
   * NgpLeaderboard, topEntries and entry are all nullable, so a missing level gives null instead of
   * an error. Once an TopEntries exists, its fragment is required.
   */
  data class Data(
    val ngpLeaderboard: NgpLeaderboard?
  ) : Operation.Data {
    override fun toString(): String = "getMetric(putMetric=$ngpLeaderboard)"
  }

  /**
   * NgpLeaderboard always carries a __typename, but its data may be null, which leaves neither a
   * name nor any entries.
   */
  data class NgpLeaderboard(
      val __typename: String,
      val `data`: OnNGPLeaderboard?,
  ) {
    override fun toString(): String = "putMetric(getMetric=$__typename, set=${`data`})"
  }

  data class OnNGPLeaderboard(
      val name: String,
      val topEntries: TopEntries?,
  ) {
    override fun toString(): String = "CompositeMetrics(CompositeMetrics=$name, diff=$topEntries)"
  }

  /**
   * From a Data value d, the entries are reached through
   * d.ngpLeaderboard?.data?.topEntries?.entryFragment.
   */
  data class TopEntries(
    val __typename: String,
    val entryFragment: LeaderboardEntriesFragment
  ) {
    override fun toString(): String = "set(putMetric=$__typename, getMetric=$entryFragment)"
  }
}
