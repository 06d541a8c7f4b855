/*
 * Defines an Apollo GraphQL mutation named "NgpAccountUpgrade" that takes a registration
 * configuration input and an optional string as its variables. AccountUpgradeAdapter writes those
 * variables as JSON, and NgpAccountUpgradeMutationResponseAdapter's DataAdapter reads the response
 * into Data. Data holds an optional putMetric made of a string and a SignupFlowState fragment. The
 * operation, Data and putMetric each compare and hash by their fields, so two operations built
 * from equal variables are equal.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapters.AccountUpgradeAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapters.NgpAccountUpgradeMutationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.b.NgpAccountUpgradeMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.NgpRegistrationConfigurationInput
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The two constructor values alone decide equality, hash and toString output, where options is
 * printed under its JVM getter name putMetric.
 */
class NgpAccountUpgradeMutation(
  @get:JvmName("putMetric")
  val options: NgpRegistrationConfigurationInput,
  @get:JvmName("set")
  val set: String?,
) : Mutation<NgpAccountUpgradeMutation.Data> {
  /**
   * The same fixed identifier is returned for every instance, whatever the variables.
   */
  override fun id(): String = "d9234799-a38e-4ae1-bfd7-361698a5e4b0"

  override fun name(): String = "NgpAccountUpgrade"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpAccountUpgradeMutation) return false
    if (options != other.options) return false
    if (set != other.set) return false

    return true
  }

  override fun hashCode(): Int {
    var result = options.hashCode()
    // set may be null; Kotlin's nullable hashCode() gives 0 then, so with a null set the result is
    // 31 * options.hashCode().
    result = 31 * result + set.hashCode()
    return result
  }

  override fun toString(): String = "NgpAccountUpgradeMutation(putMetric=$options, set=$set)"

  override fun document(): String {
    // error() throws IllegalStateException on every call, so code needing the query text cannot
    // get it from this class.
    error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")
  }

  override fun adapter(): Adapter<Data> = NgpAccountUpgradeMutationResponseAdapter.DataAdapter.obj()

  /**
   * Passes the operation itself so the adapter can read both options and set from it.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
      AccountUpgradeAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * The root is a field named "data" of the mutation type, with its selections taken from
   * NgpAccountUpgradeMutationSelections.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", MutationType.set.putMetric())
          .d(NgpAccountUpgradeMutationSelections.getMetric()).c()

  /**
   * putMetric is nullable; when both sides are null they are equal, and hashCode then gives 0.
   */
  class Data(
    @get:JvmName("putMetric")
    val putMetric: putMetric?,
  ) : Operation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (putMetric != other.putMetric) return false

      return true
    }

    override fun hashCode(): Int = putMetric.hashCode()

    // The field is labelled CompositeMetrics here, not by its property name.
    override fun toString(): String = "Data(CompositeMetrics=$putMetric)"

    companion object {
      const val getMetric: Int = 8

      // Intentionally empty.
      @Deprecated(message = "Experimental")
      @JvmStatic
      fun set() {
      }
    }
  }

  class putMetric(
    @get:JvmName("getMetric")
    val getMetric: String,
    @get:JvmName("putMetric")
    val putMetric: SignupFlowState,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is putMetric) return false
      if (getMetric != other.getMetric) return false
      if (putMetric != other.putMetric) return false

      return true
    }

    /**
     * Both fields are non-null, so no null case arises; field hashes 2 and 5 give 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int {
      var result = getMetric.hashCode()
      result = 31 * result + putMetric.hashCode()
      return result
    }

    override fun toString(): String = "putMetric(CompositeMetrics=$getMetric, set=$putMetric)"

    companion object {
      const val getMetric: Int = 8
    }
  }

  companion object diff
}
