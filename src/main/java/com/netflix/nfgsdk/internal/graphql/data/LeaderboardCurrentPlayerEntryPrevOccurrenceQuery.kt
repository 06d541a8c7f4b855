package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.`data`.adapter.LeaderboardCurrentPlayerEntryPrevOccurrenceVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.`data`.adapter.StatefulSystemMetricsCollector
import com.netflix.nfgsdk.internal.graphql.`data`.fragment.CpuFrequencyMetricsCollectorInitializer
import com.netflix.nfgsdk.internal.graphql.`data`.selections.LeaderboardCurrentPlayerEntryPrevOccurrenceSelections
import com.netflix.nfgsdk.internal.graphql.`data`.type.AchievementDatabase_Impl

/**
 * Generated from the LeaderboardCurrentPlayerEntryPrevOccurrence GraphQL
 * operation.
 */
data class LeaderboardCurrentPlayerEntryPrevOccurrenceQuery(
  val metricName: String,
) : Query<LeaderboardCurrentPlayerEntryPrevOccurrenceQuery.Data> {

  /**
   * This fixed id is the only identifier of the operation in a request, so it must stay unchanged.
   */
  override fun id(): String = "6a79ad5f-2c60-41d7-b995-1192b40b912e"

  override fun name(): String = "LeaderboardCurrentPlayerEntryPrevOccurrence"

  /**
   * Always throws IllegalStateException; no query text is available to callers.
   */
  override fun document(): String =
      throw java.lang.IllegalStateException(
          "The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  /**
   * Builds Data from the JSON response, so the class shapes below must match this adapter.
   */
  override fun adapter(): Adapter<Data> = StatefulSystemMetricsCollector.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
              "data",
      AchievementDatabase_Impl.Companion.type())
      .selections(LeaderboardCurrentPlayerEntryPrevOccurrenceSelections.root())
      .build()

  /**
   * metricName is the only variable written.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      LeaderboardCurrentPlayerEntryPrevOccurrenceVariablesAdapter.serializeVariables(writer,
      customScalarAdapters, this)

  override fun toString(): String = "setIsValid(putMetric=$metricName)"

  /**
   * metric is nullable, so callers must handle a missing result.
   */
  data class Data(
    val metric: Diff?,
  ) : Query.Data {
    override fun toString(): String = "CompositeMetrics(CompositeMetrics=$metric)"
  }

  /**
   * Reaching fragment takes Data.metric, then summary, then entry, and every one of those steps
   * may be null.
   */
  data class Entry(
    val __typename: String,
    val fragment: CpuFrequencyMetricsCollectorInitializer?,
  ) {
    override fun toString(): String =
        "getMetric(getMetric=${__typename}, CompositeMetrics=$fragment)"
  }

  data class Diff(
    val __typename: String,
    val summary: Summary?,
  ) {
    override fun toString(): String = "diff(putMetric=${__typename}, set=$summary)"
  }

  data class Summary(
    val __typename: String,
    val entry: Entry?,
  ) {
    override fun toString(): String = "set(set=${__typename}, CompositeMetrics=$entry)"
  }

  companion object
}
