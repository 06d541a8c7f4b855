package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.z_2
import com.netflix.nfgsdk.internal.graphql.data.adapter.AllocateSyntheticTestsResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.AllocateSyntheticTestsVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.AllocateSyntheticTestsSelections
import com.netflix.nfgsdk.internal.graphql.data.type.AllocateSyntheticTestsInput
import com.netflix.nfgsdk.internal.graphql.data.type.flush as RootOperationType
import u3.g_2

data class AllocateSyntheticTestsOperation(
  val input: AllocateSyntheticTestsInput,
) : z_2<AllocateSyntheticTestsOperation.Data> {
  /**
   * Requests must carry this id in place of query text, because document() below never returns
   * any.
   */
  override fun id(): String = "361bd861-63c6-41c5-8491-e2b753667534"

  /**
   * This always throws IllegalStateException, so nothing on the request path may read the query
   * string.
   */
  override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun adapter(): Adapter<Data> = AllocateSyntheticTestsResponseAdapter.Data.obj()

  override fun name(): String = "AllocateSyntheticTests"

  /**
   * The root is named "data" on the root operation type, and its selections decide which response
   * fields are read.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", RootOperationType.putMetric())
      .selections(AllocateSyntheticTestsSelections.root())
      .build()

  override fun serializeVariables(jsonWriter: g_2, customScalarAdapters: CustomScalarAdapters) {
    AllocateSyntheticTestsVariablesAdapter.serializeVariables(jsonWriter, customScalarAdapters, this)
  }

  override fun toString(): String = "putMetric(getMetric=$input)"

  /**
   * Both the list and each entry may be null, so check both before reading first or second.
   */
  data class Data(
    val allocations: List<Allocation?>?,
  ) : Operation.Data {
    override fun toString(): String = "diff(diff=$allocations)"
  }

  data class Allocation(
    val first: Int,
    val second: Int,
  ) {
    override fun toString(): String = "CompositeMetrics(set=$first, putMetric=$second)"
  }

  companion object
}
