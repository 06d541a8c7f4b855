/*
 * Models an Apollo GraphQL query, keyed by a single leaderboardName, that reads a leaderboard's
 * previous occurrence and the current player's entry in it. The variables adapter writes the name,
 * the response adapter reads the data object into Data, and the root field ties "data" to the
 * selection tree. Every level of the result is nullable, so readers must check previousOccurrence,
 * onLeaderboard and currentPlayerEntry in turn. The entry's own fields come through the shared
 * LeaderboardEntryFragment.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardLookupQueryVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.`data`.adapter.LeaderboardPreviousOccurrenceResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntryFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.PreviousOccurrenceQuery
import com.netflix.nfgsdk.internal.graphql.`data`.type.QueryType

/**
 * Generated from the LeaderboardCurrentPlayerEntryPrevOccurrence GraphQL
 * operation.
 */
data class LeaderboardCurrentPlayerEntryPrevOccurrenceQuery(
  val leaderboardName: String,
) : Query<LeaderboardCurrentPlayerEntryPrevOccurrenceQuery.Data> {

  /**
   * The fixed identifier names the operation to a server, because the document text is not kept.
   */
  override fun id(): String = "6a79ad5f-2c60-41d7-b995-1192b40b912e"

  override fun name(): String = "LeaderboardCurrentPlayerEntryPrevOccurrence"

  /**
   * Calling this always throws IllegalStateException, so code must use id() rather than the query
   * text.
   */
  override fun document(): String =
      throw java.lang.IllegalStateException(
          "The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  /**
   * obj() wraps the adapter so it reads the response's data object into Data.
   */
  override fun adapter(): Adapter<Data> = LeaderboardPreviousOccurrenceResponseAdapter.PreviousOccurrenceAdapter.obj()

  /**
   * The root is "data" under the query type, and its children come from the generated selections.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
              "data",
      QueryType.type)
      .selections(PreviousOccurrenceQuery.selections)
      .build()

  /**
   * leaderboardName is the only variable written.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      LeaderboardLookupQueryVariablesAdapter.toJson(writer,
      customScalarAdapters, this)

  override fun toString(): String = "setIsValid(putMetric=$leaderboardName)"

  /**
   * previousOccurrence may be null, so callers must handle its absence before reading any deeper
   * level.
   */
  data class Data(
    val previousOccurrence: LeaderboardOccurrence?,
  ) : Query.Data {
    override fun toString(): String = "CompositeMetrics(CompositeMetrics=$previousOccurrence)"
  }

  /**
   * typename records the returned type, and the fragment is nullable, so callers check it before
   * reading entry fields.
   */
  data class CurrentPlayerEntry(
    val typename: String,
    val leaderboardEntryFragment: LeaderboardEntryFragment?,
  ) {
    override fun toString(): String =
        "getMetric(getMetric=${typename}, CompositeMetrics=$leaderboardEntryFragment)"
  }

  /**
   * typename reports the server's type for the occurrence, and onLeaderboard is nullable, so it
   * must be checked.
   */
  data class LeaderboardOccurrence(
    val typename: String,
    val onLeaderboard: OnLeaderboard?,
  ) {
    override fun toString(): String = "diff(putMetric=${typename}, set=$onLeaderboard)"
  }

  /**
   * name is always present here, but currentPlayerEntry may be null.
   */
  data class OnLeaderboard(
    val name: String,
    val currentPlayerEntry: CurrentPlayerEntry?,
  ) {
    override fun toString(): String = "set(set=${name}, CompositeMetrics=$currentPlayerEntry)"
  }

  /**
   * This empty companion object allows extension functions to be attached to the companion.
   */
  companion object
}
