/*
 * Describes one GraphQL query that fetches a single aggregated stat, keyed by its name, for the
 * Apollo runtime. The runtime calls serializeVariables to write the name into the request. Because
 * document() throws, the operation is known only by id() and name(). Replies are parsed through
 * adapter() into Data, which holds an optional AggregatedStatValue wrapping an alias and a
 * fragment. rootField() supplies the compiled selection tree used when reading the response.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.GetAggregatedStatValueQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.AggregatedStatInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AggregatedStatOutcome as AggregatedStatValueFragment
import com.netflix.nfgsdk.internal.graphql.data.b.GetAggregatedStatValueSelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType

/**
 * One query per stat name. Equality and hashing use only aggregatedStatName, so two instances built for the
 * same name match as map or set keys.
 */
class GetAggregatedStatValueQuery(
  val aggregatedStatName: String,
) : Query<GetAggregatedStatValueQuery.Data> {
  /**
   * obj() wraps the generated adapter so that the top-level JSON object is parsed into a Data
   * instance.
   */
  override fun adapter(): Adapter<Data> = GetAggregatedStatValueQuery_ResponseAdapter.CompositeMetrics.obj()

  /**
   * Every call throws, so any code that needs the query text fails here rather than receiving an
   * empty string.
   */
  override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetAggregatedStatValueQuery) return false
    return aggregatedStatName == other.aggregatedStatName
  }

  override fun hashCode(): Int = aggregatedStatName.hashCode()

  /**
   * The identifier is the same fixed string for every instance whatever aggregatedStatName holds,
   * so the name reaches the server only through the serialized variables.
   */
  override fun id(): String = "b932979a-2515-41a3-a509-21aaa38e0c04"

  override fun name(): String = "GetAggregatedStatValue"

  /**
   * The root is named data and typed as the query root, and its children come from the generated
   * selections.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder("data", QueryType.type)
    .d(GetAggregatedStatValueSelections.selections())
    .build()

  /**
   * The variables come from aggregatedStatName alone; any new constructor field must also be written by the
   * variables adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AggregatedStatInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun toString(): String = "isValid(putMetric=$aggregatedStatName)"

  companion object

  /**
   * aggregatedStatValue is nullable, and equality treats two Data instances that both hold null as
   * equal.
   */
  class Data(val aggregatedStatValue: AggregatedStatValue?) : Operation.Data {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return aggregatedStatValue == other.aggregatedStatValue
    }

    /**
     * A null aggregatedStatValue hashes to 0 through Kotlin's nullable hashCode(), so every Data
     * without a value shares that hash.
     */
    override fun hashCode(): Int = aggregatedStatValue.hashCode()

    override fun toString(): String = "diff(CompositeMetrics=$aggregatedStatValue)"
  }

  class AggregatedStatValue(val alias: String, val fragment: AggregatedStatValueFragment) {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AggregatedStatValue) return false
      if (alias != other.alias) return false
      if (fragment != other.fragment) return false
      return true
    }

    override fun hashCode(): Int {
      var result = alias.hashCode()
      // Example: alias "a" (hash 97) with a fragment hashing to 5 gives 31 * 97 + 5 = 3012.
      result = 31 * result + fragment.hashCode()
      return result
    }

    override fun toString(): String = "putMetric(CompositeMetrics=$alias, putMetric=$fragment)"
  }
}
