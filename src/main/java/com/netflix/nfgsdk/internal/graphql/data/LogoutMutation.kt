package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.MutationRootType

/**
 * Mutation with no variables, so every instance produces the same request, keyed only by
 * OPERATION_ID.
 */
public class LogoutMutation : Mutation<LogoutMutation.MetricsData> {
  public override fun name(): String = "NgpLogout"

  /**
   * No query text is kept here, so reading document() throws IllegalStateException.
   */
  public override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  public override fun id(): String = OPERATION_ID

  public override fun adapter(): Adapter<MetricsData> = com.netflix.nfgsdk.internal.graphql.data.adapter.LogoutResponseAdapter.DataAdapter.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder("data", MutationRootType.type()).d(
      com.netflix.nfgsdk.internal.graphql.data.selections.LogoutSelections.rootSelections()
      ).build()

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    // This operation has no variables.
  }

  /**
   * entry is nullable, so a response without it still yields MetricsData.
   */
  public data class MetricsData(
    public val entry: entry?,
  ) : Operation.Data {
    public override fun toString(): String = "CompositeMetrics(getMetric=" + entry + ")"
  }

  /**
   * typename is always present. span and WasProcessed are each optional and may be null
   * independently.
   */
  public data class entry(
    public val typename: String,
    public val span: RecentCrashes?,
    public val WasProcessed: WasProcessed?,
  ) {
    public override fun toString(): String = "getMetric(diff=" + typename + ", set=" + span + ", CompositeMetrics=" + WasProcessed + ")"
  }

  /**
   * key and value are both non-null, so a WasProcessed always holds both strings.
   */
  public data class WasProcessed(
    public val key: String,
    public val value: String,
  ) {
    public override fun toString(): String = "putMetric(CompositeMetrics=" + key + ", set=" + value + ")"
  }

  /**
   * span and end are both non-null, so a RecentCrashes always holds both strings.
   */
  public data class RecentCrashes(
    public val span: String,
    public val end: String,
  ) {
    public override fun toString(): String = "diff(putMetric=" + span + ", getMetric=" + end + ")"
  }

  public companion object {
    public const val OPERATION_ID: String = "5d66034d-5907-439c-9533-a0a176ba40cf"
  }
}
