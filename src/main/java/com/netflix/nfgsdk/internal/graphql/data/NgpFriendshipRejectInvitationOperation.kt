package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.z_2
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpFriendshipRejectInvitationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpFriendshipRejectInvitationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpFriendshipRejectInvitationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.LoggingSource
import com.netflix.nfgsdk.internal.graphql.data.type.RootOperationType
import u3.g_2

data class NgpFriendshipRejectInvitationOperation(
  val input: LoggingSource,
) : z_2<NgpFriendshipRejectInvitationOperation.Data> {
  /**
   * This id alone names the operation to the server, since document() never returns query text.
   */
  override fun id(): String = "a86a4fd4-1bf0-4e16-8bcf-a5628cf6f410"

  /**
   * This always throws IllegalStateException, so use id() rather than asking for the document.
   */
  override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun adapter(): Adapter<Data> = NgpFriendshipRejectInvitationResponseAdapter.Data.obj()

  override fun name(): String = "NgpFriendshipRejectInvitation"

  fun rootField(): CompiledField = CompiledField.Builder("data", RootOperationType.type())
      .selections(NgpFriendshipRejectInvitationSelections.root())
      .build()

  /**
   * The whole operation is passed so the adapter can read input when writing the variables.
   */
  override fun serializeVariables(jsonWriter: g_2, customScalarAdapters: CustomScalarAdapters) {
    NgpFriendshipRejectInvitationVariablesAdapter.serializeVariables(jsonWriter, customScalarAdapters, this)
  }

  override fun toString(): String = "readCoreStats(set=$input)"

  /**
   * result is non-null, and only the outcomes inside it may be absent.
   */
  data class Data(
    val result: RejectInvitationResult,
  ) : Operation.Data {
    override fun toString(): String = "CompositeMetrics(getMetric=$result)"
  }

  /**
   * typename holds the concrete GraphQL type name of the result. All three outcomes are nullable,
   * so branch on typename or null-check each one before use.
   */
  data class RejectInvitationResult(
    val typename: String,
    val firstOutcome: FirstOutcome?,
    val secondOutcome: SecondOutcome?,
    val thirdOutcome: ThirdOutcome?,
  ) {
    override fun toString(): String =
      "putMetric(putMetric=$typename, CompositeMetrics=$firstOutcome, getMetric=$secondOutcome, diff=$thirdOutcome)"
  }

  data class ThirdOutcome(
    val value: String?,
  ) {
    override fun toString(): String = "getMetric(diff=$value)"
  }

  data class SecondOutcome(
    val value: String?,
  ) {
    override fun toString(): String = "diff(diff=$value)"
  }

  data class FirstOutcome(
    val value: String?,
  ) {
    override fun toString(): String = "getMetrics(CompositeMetrics=$value)"
  }

  companion object
}
