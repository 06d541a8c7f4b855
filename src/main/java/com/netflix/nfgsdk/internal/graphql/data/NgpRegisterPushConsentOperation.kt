/*
 * Describes a GraphQL mutation that registers push consent, built from three strings and five
 * booleans. serializeVariables passes the whole operation to PushSettingsInputAdapter.toJson,
 * which writes these values as variables. rootField ties the root type to the
 * RegisterPushConsentMutation selections, and adapter() reads the reply into Data. Data holds
 * PushConsentMetrics: a nullable list of nullable PushConsentSuccess items, each with a nullable
 * success flag, so a caller must handle absence at three levels. All eight constructor values take
 * part in equals, hashCode and toString.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.NgpRegisterPushConsentOperation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.PushSettingsInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.RegisterPushConsentMutation
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType as RootType

class NgpRegisterPushConsentOperation(
  val firstArgument: kotlin.String,
  val secondArgument: kotlin.String,
  val thirdArgument: kotlin.String,
  val firstFlag: kotlin.Boolean,
  val secondFlag: kotlin.Boolean,
  val thirdFlag: kotlin.Boolean,
  val fourthFlag: kotlin.Boolean,
  val fifthFlag: kotlin.Boolean,
) : com.apollographql.apollo3.api.Mutation<NgpRegisterPushConsentOperation.Data> {
  companion object

  data class Data(
    val metrics: PushConsentMetrics,
  ) : com.apollographql.apollo3.api.Operation.Data {
    override fun toString(): kotlin.String = "diff(putMetric=" + metrics + ")"
  }

  /**
   * An empty answer can arrive three ways: entries null, an empty list, or a list holding null
   * items. Each PushConsentSuccess's value may also be null.
   */
  data class PushConsentMetrics(
    val infos: kotlin.collections.List<PushConsentSuccess?>?,
  ) {
    override fun toString(): kotlin.String = "CompositeMetrics(diff=" + infos + ")"
  }

  /**
   * success is Boolean?, so null is a third state beside true and false and is not the same as
   * false.
   */
  data class PushConsentSuccess(
    val success: kotlin.Boolean?,
  ) {
    override fun toString(): kotlin.String = "getMetric(diff=" + success + ")"
  }

  override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> =
      NgpRegisterPushConsentOperation_ResponseAdapter.RegisterPushConsent.obj()

  /**
   * Throws IllegalStateException whenever called, so the operation is known only by id() and
   * name().
   */
  override fun document(): kotlin.String =
      throw  kotlin.IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  /**
   * Compares every constructor value in declaration order and returns false at the first mismatch;
   * a new parameter must be added here and in hashCode together.
   */
  override fun equals(other: Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is NgpRegisterPushConsentOperation) return false
    if (firstArgument != other.firstArgument) return false
    if (secondArgument != other.secondArgument) return false
    if (thirdArgument != other.thirdArgument) return false
    if (firstFlag != other.firstFlag) return false
    if (secondFlag != other.secondFlag) return false
    if (thirdFlag != other.thirdFlag) return false
    if (fourthFlag != other.fourthFlag) return false
    if (fifthFlag != other.fifthFlag) return false

    return true
  }

  /**
   * Starts from firstArgument's hash, then for each later value multiplies by 31 and adds that
   * value's hash, so order matters. A Boolean hashes to 1231 for true and 1237 for false. Two
   * operations that differ only in fifthFlag, which is added last, therefore get hashes exactly 6
   * apart, even after Int overflow wraps.
   */
  override fun hashCode(): kotlin.Int {
    var result = firstArgument.hashCode()
    result = 31 * result + secondArgument.hashCode()
    result = 31 * result + thirdArgument.hashCode()
    result = 31 * result + firstFlag.hashCode()
    result = 31 * result + secondFlag.hashCode()
    result = 31 * result + thirdFlag.hashCode()
    result = 31 * result + fourthFlag.hashCode()
    result = 31 * result + fifthFlag.hashCode()
    return result
  }

  override fun id(): kotlin.String = "2e5bdcc5-0bab-42a6-93c9-1228727f48d8"

  override fun name(): kotlin.String = "NgpRegisterPushConsent"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", RootType.putMetric()).selections(RegisterPushConsentMutation.selections).build()

  override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
    // Passes this operation whole rather than a separate input object, so the adapter receives all
    // eight values in one call.
    PushSettingsInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun toString(): kotlin.String =
      "hasNext(CompositeMetrics=$firstArgument, diff=$secondArgument, getMetric=$thirdArgument, set=$firstFlag, putMetric=$secondFlag, isValid=$thirdFlag, setIsValid=$fourthFlag, getMetrics=$fifthFlag)"
}
