/*
 * Models one GraphQL mutation that submits a batch of stats in a single request. The mutation
 * writes its stats list through the variables adapter, roots its selections at data on the
 * mutation type, and reads the reply into Data. Data is a list of TypedStats, each wrapping the
 * shared stat-outcome fragment. Equality here is list equality, so order and duplicates both
 * count.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.StatAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapters.SubmitStatsBatchQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.StatOutcome as SubmitStatsResultFragment
import com.netflix.nfgsdk.internal.graphql.data.b.SubmitStatsBatchQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.StatInput

public data class SubmitStatsBatchQuery(
  public val stats: List<StatInput>,
) : Mutation<SubmitStatsBatchQuery.Data> {
  /**
   * Always throws IllegalStateException, so only id() and name() identify the operation.
   */
  public override fun document(): String =
      throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  public override fun name(): String = OPERATION_NAME

  public override fun id(): String = OPERATION_ID

  /**
   * obj() wraps StatAdapters.Metrics so that it reads the reply object into Data.
   */
  public override fun adapter(): Adapter<Data> =
      StatAdapters.Metrics.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.putMetric())
    .selections(SubmitStatsBatchQuerySelections.diff())
    .build()

  /**
   * Hands this mutation to the variables adapter, which reads the stats list from it.
   */
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      SubmitStatsBatchQuery_VariablesAdapter.serialize(writer, customScalarAdapters,
      this)

  /**
   * List equality compares element by element, so the same stats in another order, or with one
   * repeated, make a different mutation.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is SubmitStatsBatchQuery) return false

    if (stats != other.stats) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = stats.hashCode()
    return result
  }

  public override fun toString(): String {
    return "invoke(diff=${stats})"
  }

  /**
   * values can be empty, and its hashCode is then 1, the hash of an empty list.
   */
  public data class Data(
    public val values: List<TypedStats>,
  ) : Operation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) return false

      if (values != other.values) return false

      return true
    }

    override fun hashCode(): Int {
      var result = values.hashCode()
      return result
    }

    override fun toString(): String {
      return "set(getMetric=${values})"
    }
  }

  /**
   * Pairs the reply's type name with the stat fragment, and both must match for two entries to be
   * equal.
   */
  public data class TypedStats(
    public val typename: String,
    public val stat: SubmitStatsResultFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is TypedStats) return false

      if (typename != other.typename) return false
      if (stat != other.stat) return false

      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + stat.hashCode()
      return result
    }

    override fun toString(): String {
      return "diff(CompositeMetrics=${typename}, putMetric=${stat})"
    }
  }

  /**
   * id() returns OPERATION_ID and name() returns OPERATION_NAME, the same for every batch whatever
   * its stats.
   */
  public companion object {
    /**
     * typename() returns this constant, so changing it changes which operation requests name.
     */
    public val OPERATION_ID: String =
        "ba5a46fe-b743-454f-bfaa-a22eb0c61181"

    public val OPERATION_NAME: String = "SubmitStatsBatch"
  }
}
