/*
 * Describes one GraphQL mutation whose only variable is a PlayerPrivacyRemoveBlockInput.
 * serializeVariables hands that input to PlayerPrivacyRemoveBlockVariables, and adapter() reads
 * the response into Data, which holds RemovePlayerBlock and its two optional branches. rootField()
 * attaches the selections from PlayerPrivacyRemoveBlockSelections under the root field. The
 * operation is identified only by id() and name(), since document() throws.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.NgpPlayerPrivacyRemoveBlockQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapters.PlayerPrivacyRemoveBlockVariables
import com.netflix.nfgsdk.internal.graphql.data.selections.RemovePlayerBlock as PlayerPrivacyRemoveBlockSelections
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType as Mutation
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerPrivacyRemoveBlockInput

data class NgpPlayerPrivacyRemoveBlockQuery(
    val input: PlayerPrivacyRemoveBlockInput
) : com.apollographql.apollo3.api.Mutation<NgpPlayerPrivacyRemoveBlockQuery.Data> {
  /**
   * Fixed operation identifier. It and name() are the only identity this operation can report,
   * because document() never returns.
   */
  override fun id(): String = "57daddb0-abe2-422d-8934-be535b09360a"

  /**
   * Any call throws IllegalStateException, so code that needs the GraphQL text must not call this.
   */
  override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "NgpPlayerPrivacyRemoveBlock"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = PlayerPrivacyRemoveBlockVariables.write(writer, customScalarAdapters, this)

  /**
   * obj() wraps the payload adapter so that it reads a JSON object and builds Data.
   */
  override fun adapter(): Adapter<Data> = NgpPlayerPrivacyRemoveBlockQuery_ResponseAdapter.RemovePlayerBlockPayload.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", Mutation.putMetric())
      .selections(PlayerPrivacyRemoveBlockSelections.selections)
      .build()

  /**
   * The label shown is putMetric, not input, so logs carry that name.
   */
  override fun toString(): String = "readProcFile(putMetric=$input)"

  /**
   * removeBlock is non-null, unlike the nullable block and privacy inside it, so a parsed Data
   * always holds a RemovePlayerBlock.
   */
  data class Data(
    val removePlayerBlock: RemovePlayerBlock
  ) : com.apollographql.apollo3.api.Mutation.Data {
    override fun toString(): String = "diff(putMetric=$removePlayerBlock)"
  }

  /**
   * Both branches are nullable, so a caller must handle either one, or both, being null. typename
   * tells which response type was received.
   */
  data class RemovePlayerBlock(
    val typename: String,
    val onSuccess: RemovePlayerBlockSuccess?,
    val onError: RemovePlayerBlockError?
  ) {
    override fun toString(): String =
        "CompositeMetrics(getMetric=$typename, CompositeMetrics=$onSuccess, set=$onError)"
  }

  /**
   * unblockedId may be null even though this is the success branch.
   */
  data class RemovePlayerBlockSuccess(
    val unblockedId: String?
  ) {
    override fun toString(): String = "set(putMetric=$unblockedId)"
  }

  data class RemovePlayerBlockError(
    val description: String?
  ) {
    override fun toString(): String = "putMetric(putMetric=$description)"
  }

  companion object
}
