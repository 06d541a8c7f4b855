package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType as MutationRootType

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

  public override fun adapter(): Adapter<MetricsData> = com.netflix.nfgsdk.internal.graphql.data.adapter.LogoutResponseAdapter.CompositeMetricsAdapter.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder("data", MutationRootType.putMetric()).d(
      com.netflix.nfgsdk.internal.graphql.data.selections.LogoutQueries.rootSelection
      ).build()

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    // This operation has no variables.
  }

  /**
   * LogoutResult is nullable, so a response without it still yields MetricsData.
   */
  public data class MetricsData(
    public val ngpLogout: LogoutResult?,
  ) : Operation.Data {
    public override fun toString(): String = "CompositeMetrics(getMetric=" + ngpLogout + ")"
  }

  /**
   * typename is always present. span and LogoutFailure are each optional and may be null
   * independently.
   */
  public data class LogoutResult(
    public val typename: String,
    public val logoutSuccess: LogoutSuccess?,
    public val logoutFailure: LogoutFailure?,
  ) {
    public override fun toString(): String = "getMetric(diff=" + typename + ", set=" + logoutSuccess + ", CompositeMetrics=" + logoutFailure + ")"
  }

  /**
   * key and value are both non-null, so a logoutFailure always holds both strings.
   */
  public data class LogoutFailure(
    public val typename: String,
    public val reason: String,
  ) {
    public override fun toString(): String = "putMetric(CompositeMetrics=" + typename + ", set=" + reason + ")"
  }

  /**
   * span and end are both non-null, so a LogoutSuccess always holds both strings.
   */
  public data class LogoutSuccess(
    public val typename: String,
    public val detail: String,
  ) {
    public override fun toString(): String = "diff(putMetric=" + typename + ", getMetric=" + detail + ")"
  }

  public companion object {
    public const val OPERATION_ID: String = "5d66034d-5907-439c-9533-a0a176ba40cf"
  }
}
