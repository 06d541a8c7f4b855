/*
 * Describes a GraphQL mutation, sent through the Apollo Kotlin client, that asks to add a player
 * block from a single PlayerPrivacyAddBlockInput. serializeVariables hands this operation to
 * PlayerPrivacyAddBlockVariablesAdapter to write the variables. rootField pairs the root type with
 * the AddPlayerBlock selection set, and adapter() reads the reply into Data, whose one field is a
 * Result. Result carries __typename beside four nullable branches, one for success and three for
 * errors, so callers must check which branch is set. Identity rests on input alone, and the
 * operation returns no query text, only id() and name().
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.AddPlayerBlockResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapters.PlayerPrivacyAddBlockVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.AddPlayerBlock as PlayerPrivacyAddBlockSelections
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerPrivacyAddBlockInput
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType as RootType

/**
 * input is the only state, and it alone drives equals, hashCode, toString and the written
 * variables.
 */
class NgpPlayerPrivacyAddBlockOperation(val input: PlayerPrivacyAddBlockInput,) : com.apollographql.apollo3.api.Mutation<NgpPlayerPrivacyAddBlockOperation.Data> {
  companion object

  data class Data(
    val ngpPlayerPrivacy_addPlayerBlock: Result,
  ) : com.apollographql.apollo3.api.Operation.Data {
    override fun toString(): kotlin.String = "putMetric(getMetric=" + ngpPlayerPrivacy_addPlayerBlock + ")"
  }

  /**
   * All four branch fields are nullable, so a reply may fill any subset of them; read them
   * together with __typename rather than assuming the success branch is present.
   */
  data class Result(
    val __typename: String,
    val onNGPPlayerPrivacy_AddPlayerBlockSuccess: OnSuccess?,
    val onNGPPlayerPrivacy_SelfPlayerBlockError: OnSelfBlockError?,
    val onNGPPlayerPrivacy_DuplicatePlayerBlockError: OnDuplicateBlockError?,
    val onNGPPlayerPrivacy_PlayerToBeBlockedNotFoundError: OnNotFoundError?,
  ) {
    override fun toString(): kotlin.String =
        "diff(CompositeMetrics=" + __typename + ", putMetric=" + onNGPPlayerPrivacy_AddPlayerBlockSuccess + ", diff=" + onNGPPlayerPrivacy_SelfPlayerBlockError +
            ", getMetric=" + onNGPPlayerPrivacy_DuplicatePlayerBlockError + ", set=" + onNGPPlayerPrivacy_PlayerToBeBlockedNotFoundError + ")"
  }

  data class OnDuplicateBlockError(
    val description: String?,
  ) {
    override fun toString(): kotlin.String = "getMetric(set=" + description + ")"
  }

  /**
   * blockedId is itself nullable, so even a filled success branch may carry no id.
   */
  data class OnSuccess(
    val blockedId: String?,
  ) {
    override fun toString(): kotlin.String = "CompositeMetrics(set=" + blockedId + ")"
  }

  data class OnNotFoundError(
    val description: String?,
  ) {
    override fun toString(): kotlin.String = "setIsValid(diff=" + description + ")"
  }

  data class OnSelfBlockError(
    val description: String?,
  ) {
    override fun toString(): kotlin.String = "isValid(getMetric=" + description + ")"
  }

  /**
   * obj() wraps the generated response adapter as an object adapter that yields Data.
   */
  override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> =
      AddPlayerBlockResponseAdapter.AddPlayerBlock.obj()

  /**
   * Throws IllegalStateException on every call, so no caller can obtain query text from this
   * operation.
   */
  override fun document(): kotlin.String =
      throw  kotlin.IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  /**
   * Two operations are equal exactly when their inputs are equal, which matches hashCode below,
   * since it hashes input alone.
   */
  override fun equals(other: Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is NgpPlayerPrivacyAddBlockOperation) return false
    if (input != other.input) return false

    return true
  }

  override fun hashCode(): kotlin.Int {
    return input.hashCode()
  }

  override fun id(): kotlin.String = "3f189ecc-5b41-4622-8394-08f8c12f4fa3"

  override fun name(): kotlin.String = "NgpPlayerPrivacyAddBlock"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", RootType.putMetric()).selections(PlayerPrivacyAddBlockSelections.selections).build()

  override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
    PlayerPrivacyAddBlockVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun toString(): kotlin.String {
    return "getTotalCores(getMetric="+ input +")"
  }
}
