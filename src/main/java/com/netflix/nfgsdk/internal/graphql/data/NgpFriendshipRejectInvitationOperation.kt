/*
 * Models a GraphQL mutation that rejects an invitation: it sends one LoggingSource value as input
 * and reads back a single rejectInvitation result. That result is union-like. typename carries the
 * concrete type name, and three nullable fields hold the outcome data: a success with a senderId,
 * an invitation-not-found error, or a rejection error, each error with an optional description.
 * Apollo writes input through the variables adapter and identifies the request by id() rather than
 * query text. It then parses the reply with DataAdapter along the selections from root().
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Mutation
import com.netflix.nfgsdk.internal.graphql.data.adapter.RejectInvitationMutationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpFriendshipRejectInvitationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.RejectInvitationSelections as NgpFriendshipRejectInvitationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.LoggingSource
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType as RootOperationType
import com.apollographql.apollo3.api.json.JsonWriter

data class NgpFriendshipRejectInvitationOperation(
  val input: LoggingSource,
) : Mutation<NgpFriendshipRejectInvitationOperation.Data> {
  override fun id(): String = "a86a4fd4-1bf0-4e16-8bcf-a5628cf6f410"

  /**
   * document() always throws IllegalStateException, so only id() and name() identify this
   * operation.
   */
  override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun adapter(): Adapter<Data> = RejectInvitationMutationResponseAdapter.DataAdapter.obj()

  override fun name(): String = "NgpFriendshipRejectInvitation"

  /**
   * The root field "data" is typed by RootOperationType.putMetric(), and root() supplies the
   * nested selections the reader follows.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", RootOperationType.putMetric())
      .selections(NgpFriendshipRejectInvitationSelections.root())
      .build()

  override fun serializeVariables(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The whole operation is handed to the adapter, which reads input from it.
    NgpFriendshipRejectInvitationVariablesAdapter.serializeVariables(jsonWriter, customScalarAdapters, this)
  }

  override fun toString(): String = "readCoreStats(set=$input)"

  /**
   * rejectInvitation is declared non-null; only its outcome fields inside may be null.
   */
  data class Data(
    val rejectInvitation: RejectInvitation,
  ) : Operation.Data {
    override fun toString(): String = "CompositeMetrics(getMetric=$rejectInvitation)"
  }

  /**
   * typename holds the concrete GraphQL type name of the rejectInvitation. All three outcomes are nullable,
   * so branch on typename or null-check each one before use.
   */
  data class RejectInvitation(
    val typename: String,
    val onRejectInvitationSuccess: OnRejectInvitationSuccess?,
    val onInvitationNotFoundError: OnInvitationNotFoundError?,
    val onRejectInvitationError: OnRejectInvitationError?,
  ) {
    override fun toString(): String =
      "putMetric(putMetric=$typename, CompositeMetrics=$onRejectInvitationSuccess, getMetric=$onInvitationNotFoundError, diff=$onRejectInvitationError)"
  }

  /**
   * description may be null even when this outcome is present, so callers need a fallback message.
   */
  data class OnRejectInvitationError(
    val description: String?,
  ) {
    override fun toString(): String = "getMetric(diff=$description)"
  }

  data class OnInvitationNotFoundError(
    val description: String?,
  ) {
    override fun toString(): String = "diff(diff=$description)"
  }

  /**
   * senderId is nullable, so a success outcome does not guarantee a sender id.
   */
  data class OnRejectInvitationSuccess(
    val senderId: String?,
  ) {
    override fun toString(): String = "getMetrics(CompositeMetrics=$senderId)"
  }

  companion object
}
