/*
 * Describes a GraphQL mutation that sends one NetworkError-typed input and reads back an optional
 * object holding a url of unconstrained type. The companion object supplies the id and name.
 * Variables are written through GrowthPlayerSupportUrlQuery_VariablesAdapter. Responses are parsed
 * through the adapter that adapter() returns, into Data and then GrowthPlayerSupportUrl.
 * rootField() links the mutation root type to the selection set in GrowthSupportQueries, and the
 * nested response classes compare and hash by value.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Mutation
import com.netflix.nfgsdk.internal.graphql.data.adapter.GrowthPlayerSupportUrlQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.a.GrowthPlayerSupportUrlQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.GrowthSupportQueries
import com.netflix.nfgsdk.internal.graphql.data.type.JSONException
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.NetworkError
import com.apollographql.apollo3.api.json.JsonWriter

class GrowthPlayerSupportUrlQuery(
  val input: NetworkError
) : Mutation<GrowthPlayerSupportUrlQuery.Data> {
  override fun id(): String = OPERATION_ID

  /**
   * Always throws IllegalStateException, so no caller can get the query text from this operation;
   * only id() and name() identify it.
   */
  override fun document(): String =
      throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Hands the whole operation to the variables adapter rather than just input.
    GrowthPlayerSupportUrlQuery_VariablesAdapter.set(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      Adapters.d(GrowthPlayerSupportUrlQuery_ResponseAdapter.GrowthPlayerSupportUrlAdapter, false, 1, null)

  override fun rootField(): CompiledField = CompiledField.a_2("data", MutationType.putMetric()).d(GrowthSupportQueries.growthPlayerSupportRequestSelection)
      .c()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GrowthPlayerSupportUrlQuery) return false
    // metricsOverride is null on every instance, so this check never fails between two instances
    // of this class, and equality rests on input alone.
    if (metricsOverride != other.metricsOverride) return false
    if (input != other.input) return false
    return true
  }

  /**
   * Hashes only input, which stays consistent with equals because metricsOverride never differs
   * between instances.
   */
  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "equals(diff=$metricsOverride, set=$input)"

  class Data(
    val growthPlayerSupportUrl: GrowthPlayerSupportUrl?
  ) : Operation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (growthPlayerSupportUrl != other.growthPlayerSupportUrl) return false
      return true
    }

    /**
     * Kotlin's nullable hashCode returns 0 for null, so a response without growthPlayerSupportUrl still hashes
     * without throwing.
     */
    override fun hashCode(): Int = growthPlayerSupportUrl.hashCode()

    override fun toString(): String = "getMetric(CompositeMetrics=$growthPlayerSupportUrl)"
  }

  class GrowthPlayerSupportUrl(
    val url: Any?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GrowthPlayerSupportUrl) return false
      if (url != other.url) return false
      return true
    }

    /**
     * url is typed Any?, so the hash comes from whatever runtime value sits there, and a null url
     * hashes to 0.
     */
    override fun hashCode(): Int = url.hashCode()

    override fun toString(): String = "CompositeMetrics(putMetric=$url)"
  }

  companion object {
    /**
     * Returned by id(); OPERATION_NAME below is returned by name().
     */
    val OPERATION_ID: String = "f6b3a04b-d389-493a-aa77-02a988756e32"

    val OPERATION_NAME: String = "GrowthPlayerSupportUrl"
  }

  // Never set by the constructor; always null.
  val metricsOverride: JSONException? = null
}
