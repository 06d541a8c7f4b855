/*
 * Declares an Apollo GraphQL mutation that submits signup registration input and gets back the new
 * signup flow state. Apollo takes the selection tree under MutationType from rootField().
 * serializeVariables() hands the whole instance to EventInputAdapter to write the variables.
 * adapter() parses the reply into Data, which holds an optional SubmitMetric carrying a required
 * SignupFlowState fragment. equals and hashCode are written by hand over the same four properties:
 * name, inputFields, enabled and extraData.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.IfExclusiveContextAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapter.EventInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.b.NgpSignupRegistrationSubmitSelections
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields

class NgpSignupRegistrationSubmitQuery(
  val name: String,
  val inputFields: NGPSignupRegistrationInputFields,
  @Suppress("UNUSED_PARAMETER") enabled: Boolean,
  val extraData: String?,
) : Mutation<NgpSignupRegistrationSubmitQuery.Data> {
  // Always true; the constructor argument is not used.
  val enabled: Boolean = true

  override fun adapter(): Adapter<Data> = IfExclusiveContextAdapters.RegistrationSubmitAdapter.obj()

  override fun id(): String = OPERATION_ID

  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.putMetric())
      .selections(NgpSignupRegistrationSubmitSelections.putMetric())
      .build()

  /**
   * The adapter reads this query's properties, so renaming or retyping them must be matched there.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    EventInputAdapter.write(writer, customScalarAdapters, this)
  }

  /**
   * The enabled property is always true, so two instances built with different enabled arguments
   * still compare equal when the other three properties match.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpSignupRegistrationSubmitQuery) return false
    if (name != other.name) return false
    if (inputFields != other.inputFields) return false
    if (enabled != other.enabled) return false
    if (extraData != other.extraData) return false
    return true
  }

  /**
   * The fields are folded in the same order that equals checks them, multiplying by 31 at each
   * step. A null extraData adds 0, so for example the last step becomes result * 31 + 0. This
   * keeps equal instances hashing equal, which hash-based collections rely on.
   */
  override fun hashCode(): Int {
    var result = name.hashCode()
    result = result * 31 + inputFields.hashCode()
    result = result * 31 + enabled.hashCode()
    result = result * 31 + (extraData?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "skipPast(getMetric=$name, CompositeMetrics=$inputFields, set=$enabled, diff=$extraData)"

  /**
   * ngpSignupRegistrationSubmit may be null, while inside SubmitMetric the signupFlowState is
   * declared non-null.
   */
  public data class Data(
    public val ngpSignupRegistrationSubmit: SubmitMetric?,
  ) : Operation.Data {
    override fun toString(): String = "putMetric(CompositeMetrics=$ngpSignupRegistrationSubmit)"
  }

  public data class SubmitMetric(
    public val __typename: String,
    public val signupFlowState: SignupFlowState,
  ) {
    override fun toString(): String = "getMetric(putMetric=$__typename, CompositeMetrics=$signupFlowState)"
  }

  companion object {
    const val OPERATION_ID: String = "3ae86605-2a97-437f-8aab-6261c3323bc5"

    const val OPERATION_NAME: String = "NgpSignupRegistrationSubmit"
  }
}
