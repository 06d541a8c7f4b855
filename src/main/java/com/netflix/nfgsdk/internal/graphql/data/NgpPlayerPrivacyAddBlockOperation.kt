package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapters.PlayerPrivacyAddBlockResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapters.PlayerPrivacyAddBlockVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.metricqueries.PlayerPrivacyAddBlockSelections
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerPrivacyAddBlockInput
import com.netflix.nfgsdk.internal.graphql.data.type.RootType

/**
 * Equality, hashing and variable serialization all depend only on input.
 */
class NgpPlayerPrivacyAddBlockOperation(val input: PlayerPrivacyAddBlockInput,) : com.apollographql.apollo3.api.z_2<NgpPlayerPrivacyAddBlockOperation.Data> {
  companion object

  data class Data(
    val payload: Payload,
  ) : com.apollographql.apollo3.api.Operation.Data {
    override fun toString(): kotlin.String = "putMetric(getMetric=" + payload + ")"
  }

  /**
   * Any of the four fragments may be null independently of the others, so readers must check each
   * one rather than assume one is set.
   */
  data class Payload(
    val typename: String,
    val firstFragment: FirstFragment?,
    val secondFragment: SecondFragment?,
    val thirdFragment: ThirdFragment?,
    val fourthFragment: FourthFragment?,
  ) {
    override fun toString(): kotlin.String =
        "diff(CompositeMetrics=" + typename + ", putMetric=" + firstFragment + ", diff=" + secondFragment +
            ", getMetric=" + thirdFragment + ", set=" + fourthFragment + ")"
  }

  data class ThirdFragment(
    val value: String?,
  ) {
    override fun toString(): kotlin.String = "getMetric(set=" + value + ")"
  }

  data class FirstFragment(
    val value: String?,
  ) {
    override fun toString(): kotlin.String = "CompositeMetrics(set=" + value + ")"
  }

  data class FourthFragment(
    val value: String?,
  ) {
    override fun toString(): kotlin.String = "setIsValid(diff=" + value + ")"
  }

  data class SecondFragment(
    val value: String?,
  ) {
    override fun toString(): kotlin.String = "isValid(getMetric=" + value + ")"
  }

  override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> =
      PlayerPrivacyAddBlockResponseAdapter.Data.obj()

  /**
   * Always throws, because this operation carries no document text. Callers must identify it by
   * id() and name() instead.
   */
  override fun document(): kotlin.String =
      throw  kotlin.IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  /**
   * Two operations with equal input are equal whatever their identity. hashCode below uses input
   * alone to stay consistent with this.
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

  /**
   * A fixed id and the only identifier of the query here, since document() always throws.
   */
  override fun id(): kotlin.String = "3f189ecc-5b41-4622-8394-08f8c12f4fa3"

  override fun name(): kotlin.String = "NgpPlayerPrivacyAddBlock"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", RootType.type).selections(PlayerPrivacyAddBlockSelections.root).build()

  override fun serializeVariables(writer: u3.g_2, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
    PlayerPrivacyAddBlockVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun toString(): kotlin.String {
    return "getTotalCores(getMetric="+ input +")"
  }
}
