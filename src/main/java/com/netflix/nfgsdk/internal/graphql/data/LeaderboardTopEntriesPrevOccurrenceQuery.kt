/*
 * Describes a GraphQL query operation whose variables are a leaderboard name and an entry cap, and
 * whose result leads through nullable wrappers to a shared LeaderboardEntries fragment. An
 * executing client takes the response adapter from adapter(), the selection tree from rootField()
 * and the variable JSON from serializeVariables(). Because document() cannot supply text, id() and
 * name() are what identify the operation. No method keeps state: each result is built from the
 * constructor values or from fixed data.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapters.PreviousLeaderboardQueryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapters.PreviousLeaderboardQueryVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries as LeaderboardEntriesFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardTopEntriesPrevOccurrenceSelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType

/**
 * As a data class, two queries with the same leaderboardName and maxEntries compare equal and hash alike.
 */
data class LeaderboardTopEntriesPrevOccurrenceQuery(
  val leaderboardName: String,
  val maxEntries: Int
) : Query<LeaderboardTopEntriesPrevOccurrenceQuery.Data> {
  /**
   * obj() wraps the generated Data adapter so that it reads the response as a JSON object.
   */
  override fun adapter(): Adapter<Data> = PreviousLeaderboardQueryResponseAdapter.DataAdapter.obj()

  override fun document(): String {
    // Any call throws IllegalStateException, so query text is never available from this class.
    throw kotlin.IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")
  }

  override fun id(): String = "ed211958-0ca8-4e9e-826d-48e12e5f276c"

  override fun name(): String = "LeaderboardTopEntriesPrevOccurrence"

  /**
   * A new CompiledField named data, typed QueryType, is built on each call from the selections in
   * LeaderboardTopEntriesPrevOccurrenceSelections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).d(LeaderboardTopEntriesPrevOccurrenceSelections.root()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The whole query object is passed to the variables adapter, so both constructor values reach
    // it through this instance.
    PreviousLeaderboardQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun toString(): String = "build(CompositeMetrics=$leaderboardName, putMetric=$maxEntries)"

  companion object

  data class Data(
    val previousOccurrence: PreviousOccurrence?
  ) : Operation.Data {
    override fun toString(): String = "putMetric(putMetric=$previousOccurrence)"
  }

  /**
   * The nesting here runs previousOccurrence, entry, topEntries, fragment, unlike
   * LeaderboardTopEntriesQuery, where topEntries wraps entry. Code that reads both results must
   * not swap the two paths. Each level above the fragment may be null.
   */
  data class PreviousOccurrence(
    val typename: String,
    val onNGPLeaderboard: OnNGPLeaderboard?,
  ) {
    override fun toString(): String = "diff(set=$typename, putMetric=$onNGPLeaderboard)"
  }

  data class OnNGPLeaderboard(
    val name: String,
    val topEntries: TopEntries?,
  ) {
    override fun toString(): String = "set(set=$name, getMetric=$topEntries)"
  }

  /**
   * leaderboardEntries is non-null, so a Data value d yields entries through
   * d.previousOccurrence?.onNGPLeaderboard?.topEntries?.leaderboardEntries.
   */
  data class TopEntries(
    val typename: String,
    val leaderboardEntries: LeaderboardEntriesFragment,
  ) {
    override fun toString(): String = "getMetric(CompositeMetrics=$typename, set=$leaderboardEntries)"
  }
}
