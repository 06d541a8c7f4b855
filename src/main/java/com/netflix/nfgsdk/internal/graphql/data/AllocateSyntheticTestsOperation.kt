/*
 * Models a GraphQL mutation that sends one SyntheticAllocationInput value, appData, and reads back
 * a nullable list of test allocations, each pairing a test id with a cell number. Apollo writes
 * appData through the variables adapter in serializeVariables. It identifies the request by id()
 * instead of query text, and decodes the reply with the Data adapter along the field tree from
 * rootField(). The only state is appData, so two operations with equal appData compare equal.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Mutation
import com.netflix.nfgsdk.internal.graphql.data.adapter.AllocateSyntheticTestsAdapters as AllocateSyntheticTestsResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.AppDataOperationVariablesAdapter as AllocateSyntheticTestsVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.TestAllocationSelections as AllocateSyntheticTestsSelections
import com.netflix.nfgsdk.internal.graphql.data.type.SyntheticAllocationInput as AllocateSyntheticTestsInput
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType as RootOperationType
import com.apollographql.apollo3.api.json.JsonWriter

data class AllocateSyntheticTestsOperation(
  val appData: AllocateSyntheticTestsInput,
) : Mutation<AllocateSyntheticTestsOperation.Data> {
  override fun id(): String = "361bd861-63c6-41c5-8491-e2b753667534"

  /**
   * document() always throws IllegalStateException, so no path may need the query text; the
   * operation is known only by id() and name().
   */
  override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun adapter(): Adapter<Data> = AllocateSyntheticTestsResponseAdapter.AllocateSyntheticTestsDataAdapter.obj()

  override fun name(): String = "AllocateSyntheticTests"

  /**
   * The root field is named "data" and typed by RootOperationType.putMetric(); the selections from
   * allocateSelections() give the reader the nested fields to expect.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", RootOperationType.putMetric())
      .selections(AllocateSyntheticTestsSelections.allocateSelections())
      .build()

  override fun serializeVariables(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The whole operation object is passed, and the adapter reads appData from it.
    AllocateSyntheticTestsVariablesAdapter.toJson(jsonWriter, customScalarAdapters, this)
  }

  override fun toString(): String = "putMetric(getMetric=$appData)"

  /**
   * The list may be null; each entry is an allocation with its testId and cell.
   */
  data class Data(
    val allocations: List<Allocation>?,
  ) : Operation.Data {
    override fun toString(): String = "diff(diff=$allocations)"
  }

  /**
   * Both fields are non-null Ints, so every allocation present in the list carries a test id and a
   * cell.
   */
  data class Allocation(
    val testId: Int,
    val cell: Int,
  ) {
    override fun toString(): String = "CompositeMetrics(set=$testId, putMetric=$cell)"
  }

  companion object
}
