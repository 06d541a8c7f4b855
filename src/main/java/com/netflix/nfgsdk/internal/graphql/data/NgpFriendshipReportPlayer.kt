/*
 * Defines a GraphQL mutation that takes one input object and reports whether the action succeeded.
 * Apollo writes the input as variables through NgpFriendshipReportPlayerVariablesAdapter. It reads
 * the reply through NgpFriendshipReportPlayerResponseAdapter into a chain of Data, then Metric,
 * then IsSuccess. rootField() builds the selection tree under the mutation root type, which Apollo
 * walks to match response fields.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Mutation
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpFriendshipReportPlayerResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpFriendshipReportPlayerVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.SubmitGameModeration as NgpFriendshipReportPlayerSelections
import com.netflix.nfgsdk.internal.graphql.data.type.SeveredInput as ReportPlayerInput
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType as RootType
import com.apollographql.apollo3.api.json.JsonWriter

data class NgpFriendshipReportPlayer(
  val input: ReportPlayerInput,
) : Mutation<NgpFriendshipReportPlayer.Data> {
  override fun name(): String = "NgpFriendshipReportPlayer"

  /**
   * The fixed id is what identifies this operation, since document() holds no query text and
   * throws when called.
   */
  override fun id(): String = "3b8e341d-5f18-4d1d-a7da-04ecbaffa786"

  override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  /**
   * obj() wraps the field-level response adapter so it reads a whole JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = NgpFriendshipReportPlayerResponseAdapter.ReportPlayerAdapter.obj()

  /**
   * The root field is named "data" and typed by the mutation root, with the generated selection
   * set attached so parsing follows the same shape the server returns.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", RootType.putMetric())
      .selections(NgpFriendshipReportPlayerSelections.selections).build()

  /**
   * The variables adapter receives this instance and reads input from it, so changing the
   * constructor means changing that adapter as well.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit = NgpFriendshipReportPlayerVariablesAdapter.serializeVariables(writer,
      customScalarAdapters, this)

  override fun toString(): String = "sparseIntArrayEquals(putMetric=$input)"

  data class Data(
    val reportPlayer: Metric,
  ) : Operation.Data {
    override fun toString(): String = "diff(getMetric=$reportPlayer)"
  }

  data class Metric(
    val __typename: String,
    val isSuccess: IsSuccess,
  ) {
    override fun toString(): String = "putMetric(diff=$__typename, getMetric=$isSuccess)"
  }

  /**
   * Because isSuccess is nullable, callers must handle null separately from false rather than
   * treating a missing value as failure.
   */
  data class IsSuccess(
    val isSuccess: Boolean?,
  ) {
    override fun toString(): String = "set(diff=$isSuccess)"
  }

  companion object
}
