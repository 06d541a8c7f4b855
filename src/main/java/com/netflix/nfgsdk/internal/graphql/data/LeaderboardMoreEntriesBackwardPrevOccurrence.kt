package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.g0_2
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapters.LeaderboardMoreEntriesBackwardPrevOccurrence_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapters.LeaderboardMoreEntriesBackwardPrevOccurrence_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntryFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardMoreEntriesBackwardPrevOccurrenceSelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryRoot
import u3.g_2

/**
 * key is required, and count and label may be null. Because this is a data class, requests built
 * with equal arguments are equal.
 */
data class LeaderboardMoreEntriesBackwardPrevOccurrence(
  val key: String,
  val count: Int?,
  val label: String?
) : g0_2<LeaderboardMoreEntriesBackwardPrevOccurrence.Data> {

  /**
   * document() always throws, so this fixed id alone identifies the operation.
   */
  override fun id(): String = "55f01399-f54f-485c-b9fa-45c8b9ae7608"

  override fun document(): String =
    throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "LeaderboardMoreEntriesBackwardPrevOccurrence"

  override fun adapter(): Adapter<Data> = LeaderboardMoreEntriesBackwardPrevOccurrence_ResponseAdapter.Data.obj()

  /**
   * Built on QueryRoot, so this request runs as a query, unlike the mutations beside it.
   */
  fun rootField(): CompiledField = CompiledField.Builder("data", QueryRoot.Companion.type())
    .d(LeaderboardMoreEntriesBackwardPrevOccurrenceSelections.root()).build()

  override fun serializeVariables(writer: g_2, customScalarAdapters: CustomScalarAdapters) {
    LeaderboardMoreEntriesBackwardPrevOccurrence_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun toString(): String =
    "getSnapshot(putMetric=$key, diff=$count, getMetric=$label)"

  /**
   * item, metric and entry are all nullable, so a response can stop at any level. Null-check each
   * one before reaching the LeaderboardEntryFragment.
   */
  data class Data(
    val item: Item?
  ) : Operation.Data {
    override fun toString(): String = "set(getMetric=$item)"
  }

  data class Item(
    val label: String,
    val metric: Metric?
  ) {
    override fun toString(): String = "getMetric(getMetric=$label, putMetric=$metric)"
  }

  /**
   * entry may be null even when label is present.
   */
  data class Metric(
    val label: String,
    val entry: Entry?
  ) {
    override fun toString(): String = "CompositeMetrics(putMetric=$label, CompositeMetrics=$entry)"
  }

  data class Entry(
    val key: String,
    val fragment: LeaderboardEntryFragment
  ) {
    override fun toString(): String = "diff(set=$key, diff=$fragment)"
  }

  companion object
}
