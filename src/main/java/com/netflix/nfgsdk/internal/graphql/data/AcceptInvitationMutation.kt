/*
 * Describes one GraphQL mutation for the Apollo runtime. It carries an AcceptInvitationInput and
 * writes it as the request variables through InputWrapperAdapter. The operation is identified by
 * name() and the id in OPERATION_ID, since document() only throws. The response is read by
 * AcceptInvitationResponseAdapter into Data, which holds one AcceptInvitationResult. That result
 * has a non-null __typename and five nullable branches: one success type and four error types,
 * each a small data class with a single nullable string.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.AcceptInvitationInput
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType as MutationRootType

/**
 * As a data class, its equality and hashCode depend only on input, so two instances built from
 * equal inputs compare equal.
 */
public data class AcceptInvitationMutation(
  public val input: AcceptInvitationInput,
) : Mutation<AcceptInvitationMutation.Data> {
  public override fun name(): String = "NgpFriendshipAcceptInvitation"

  /**
   * Always throws IllegalStateException, so any code that asks this operation for its query text
   * fails; only name() and id() identify it.
   */
  public override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  public override fun id(): String = OPERATION_ID

  /**
   * obj() wraps DataAdapter so that the response's data object is read into a Data.
   */
  public override fun adapter(): Adapter<Data> = com.netflix.nfgsdk.internal.graphql.data.adapter.AcceptInvitationResponseAdapter.DataAdapter.obj()

  /**
   * Builds the root field named data, typed by MutationRootType.putMetric(), with the selections
   * taken from AcceptInvitationSelections.getRoot().
   */
  public override fun rootField(): CompiledField = CompiledField.Builder("data", MutationRootType.putMetric()).d(
      com.netflix.nfgsdk.internal.graphql.data.selections.AcceptInvitationSelections.getRoot()
      ).build()

  /**
   * Writing the variable is handed to InputWrapperAdapter. This operation is passed
   * along so its input can be read.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    com.netflix.nfgsdk.internal.graphql.data.adapter.InputWrapperAdapter.write(writer,
        customScalarAdapters, this)
  }

  public override fun toString(): String = "Utilities(diff=" + input + ")"

  /**
   * metric is non-null, so every Data built from a response carries a AcceptInvitationResult.
   */
  public data class Data(
    public val ngpFriendship_acceptInvitation: AcceptInvitationResult,
  ) : Operation.Data {
    public override fun toString(): String = "set(CompositeMetrics=" + ngpFriendship_acceptInvitation + ")"
  }

  /**
   * __typename is a non-null String, but each of the five on-fields is nullable on its own, so a
   * reader checks each one rather than assuming a particular one is set.
   */
  public data class AcceptInvitationResult(
    public val __typename: String,
    public val onAcceptInvitationSuccess: OnAcceptInvitationSuccess?,
    public val onInvitationNotFoundError: OnInvitationNotFoundError?,
    public val onAcceptInvitationError: OnAcceptInvitationError?,
    public val onCurrentPlayerFriendshipLimitError: OnCurrentPlayerFriendshipLimitError?,
    public val onAssociatedPlayerFriendshipLimitError: OnAssociatedPlayerFriendshipLimitError?,
  ) {
    public override fun toString(): String = "getMetric(set=" + __typename + ", diff=" + onAcceptInvitationSuccess + ", CompositeMetrics=" + onInvitationNotFoundError +
        ", getMetric=" + onAcceptInvitationError + ", putMetric=" + onCurrentPlayerFriendshipLimitError + ", getMetrics=" + onAssociatedPlayerFriendshipLimitError + ")"
  }

  public data class OnAcceptInvitationSuccess(
    public val senderId: String?,
  ) {
    public override fun toString(): String = "diff(getMetric=" + senderId + ")"
  }

  /**
   * Like the other error types here, it holds only a description, and that description may be
   * null.
   */
  public data class OnCurrentPlayerFriendshipLimitError(
    public val description: String?,
  ) {
    public override fun toString(): String = "isValid(set=" + description + ")"
  }

  public data class OnAssociatedPlayerFriendshipLimitError(
    public val description: String?,
  ) {
    public override fun toString(): String = "setIsValid(CompositeMetrics=" + description + ")"
  }

  public data class OnAcceptInvitationError(
    public val description: String?,
  ) {
    public override fun toString(): String = "putMetric(diff=" + description + ")"
  }

  public data class OnInvitationNotFoundError(
    public val description: String?,
  ) {
    public override fun toString(): String = "toString(getMetric=" + description + ")"
  }

  public companion object {
    /**
     * This is the string id() returns; because document() throws, it is the only id the operation
     * gives for its request.
     */
    public const val OPERATION_ID: String = "8f996549-3032-4f2f-b8c3-37a8163317e8"
  }
}
