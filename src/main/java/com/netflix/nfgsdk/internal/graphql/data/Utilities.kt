package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.AcceptInvitationInput
import com.netflix.nfgsdk.internal.graphql.data.type.MutationRootType

/**
 * Mutation with a single input object. Because it is a data class, two instances with equal inputs
 * compare equal.
 */
public data class Utilities(
  public val id: AcceptInvitationInput,
) : Mutation<Utilities.ResponseData> {
  public override fun name(): String = "NgpFriendshipAcceptInvitation"

  /**
   * No query text is kept here, so reading document() throws IllegalStateException. Requests are
   * identified by OPERATION_ID.
   */
  public override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  public override fun id(): String = OPERATION_ID

  public override fun adapter(): Adapter<ResponseData> = com.netflix.nfgsdk.internal.graphql.data.adapter.AcceptInvitationResponseAdapter.DataAdapter.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder("data", MutationRootType.type()).d(
      com.netflix.nfgsdk.internal.graphql.data.selections.AcceptInvitationSelections.rootSelections()
      ).build()

  /**
   * Writing the variable is handed to CpuMetricsCollectorInitializer. This operation is passed
   * along so its id input can be read.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    com.netflix.nfgsdk.internal.graphql.data.adapter.CpuMetricsCollectorInitializer.serializeVariables(writer,
        customScalarAdapters, this)
  }

  public override fun toString(): String = "Utilities(diff=" + id + ")"

  /**
   * metric is non-null, so every ResponseData built from a response carries a Metric.
   */
  public data class ResponseData(
    public val metric: Metric,
  ) : Operation.Data {
    public override fun toString(): String = "set(CompositeMetrics=" + metric + ")"
  }

  /**
   * WasProcessed is the only non-null field here. The five nested objects are nullable, and each
   * wraps one nullable string.
   */
  public data class Metric(
    public val WasProcessed: String,
    public val span: Named?,
    public val entry: Flag?,
    public val named: Value?,
    public val value: Wrapper?,
    public val flag: Text?,
  ) {
    public override fun toString(): String = "getMetric(set=" + WasProcessed + ", diff=" + span + ", CompositeMetrics=" + entry +
        ", getMetric=" + named + ", putMetric=" + value + ", getMetrics=" + flag + ")"
  }

  public data class Named(
    public val span: String?,
  ) {
    public override fun toString(): String = "diff(getMetric=" + span + ")"
  }

  public data class Wrapper(
    public val text: String?,
  ) {
    public override fun toString(): String = "isValid(set=" + text + ")"
  }

  public data class Text(
    public val value: String?,
  ) {
    public override fun toString(): String = "setIsValid(CompositeMetrics=" + value + ")"
  }

  public data class Value(
    public val value: String?,
  ) {
    public override fun toString(): String = "putMetric(diff=" + value + ")"
  }

  public data class Flag(
    public val metric: String?,
  ) {
    public override fun toString(): String = "toString(getMetric=" + metric + ")"
  }

  public companion object {
    /**
     * Sent in place of the query text, so it must match the mutation the server expects under this
     * name.
     */
    public const val OPERATION_ID: String = "8f996549-3032-4f2f-b8c3-37a8163317e8"
  }
}
