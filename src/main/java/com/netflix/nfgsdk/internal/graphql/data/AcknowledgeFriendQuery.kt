package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.`data`.adapter.AcknowledgeFriendResponseAdapter
import com.netflix.nfgsdk.internal.graphql.`data`.adapter.AcknowledgeFriendVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.`data`.selections.CompositeMetrics
import com.netflix.nfgsdk.internal.graphql.`data`.type.MutationType
import com.netflix.nfgsdk.internal.graphql.`data`.type.SummarizeCloudSaveDB

/**
 * Generated from the acknowledgeFriend GraphQL operation.
 */
data class AcknowledgeFriendQuery(
  val inputs: List<SummarizeCloudSaveDB?>,
) : Mutation<AcknowledgeFriendQuery.Data> {

  /**
   * With no document available, this fixed id is what identifies the operation in a request, so it
   * must stay unchanged.
   */
  override fun id(): String = "a95e3de8-4fd6-40e9-85e9-2ed370f5677c"

  override fun name(): String = "acknowledgeFriend"

  /**
   * Always throws IllegalStateException because no query text is kept, so any code path that needs
   * the document fails at runtime.
   */
  override fun document(): String =
      throw java.lang.IllegalStateException(
          "The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun adapter(): Adapter<Data> = AcknowledgeFriendResponseAdapter.Data.obj()

  /**
   * Selection tree rooted at the mutation type, used when reading the response.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
              "data",
      MutationType.Companion.type())
      .selections(CompositeMetrics.root())
      .build()

  /**
   * Writes the inputs list as the variables; the element type allows null entries.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      AcknowledgeFriendVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

  override fun toString(): String = "set(CompositeMetrics=$inputs)"

  /**
   * metric is non-null, so every successful Data carries one.
   */
  data class Data(
    val metric: Metric,
  ) : Mutation.Data {
    override fun toString(): String = "putMetric(getMetric=$metric)"
  }

  data class Metric(
    val __typename: String,
    val metrics: Metrics?,
    val total: Total?,
    val label: Label?,
  ) {
    override fun toString(): String =
        "set(diff=${__typename}, CompositeMetrics=$metrics, putMetric=$total, set=$label)"
  }

  /**
   * value is typed Any?, so callers must check its runtime type before using it.
   */
  data class Diff(
    val `value`: Any?,
  ) {
    override fun toString(): String = "diff(set=$value)"
  }

  data class Total(
    val count: String?,
  ) {
    override fun toString(): String = "getMetrics(getMetric=$count)"
  }

  data class Metrics(
    val diffs: List<Diff>?,
    val metric: Detail?,
  ) {
    override fun toString(): String = "isValid(diff=$diffs, getMetric=$metric)"
  }

  data class Label(
    val text: String?,
  ) {
    override fun toString(): String = "toString(CompositeMetrics=$text)"
  }

  /**
   * Unlike the other leaf fields, value here is non-null.
   */
  data class Detail(
    val `value`: String,
  ) {
    override fun toString(): String = "getMetric(CompositeMetrics=$value)"
  }

  companion object
}
