package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapters.NgpSignupCreateGuestAccountResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapters.NgpSignupCreateGuestAccountVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.GuestAccountDetails
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpSignupCreateGuestAccountSelections
import com.netflix.nfgsdk.internal.graphql.data.type.GuestAccountType
import com.netflix.nfgsdk.internal.graphql.data.type.flush as MutationType

/**
 * As a data class, equals and hashCode come from accountType and extraData. Two instances with
 * equal values compare equal.
 */
data class NgpSignupCreateGuestAccountQuery(
  val accountType: GuestAccountType,
  val extraData: String?,
) : Mutation<NgpSignupCreateGuestAccountQuery.Data> {
  override fun adapter(): Adapter<Data> = NgpSignupCreateGuestAccountResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  /**
   * Always throws IllegalStateException. The mutation is identified by OPERATION_ID alone.
   */
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.putMetric())
      .selections(NgpSignupCreateGuestAccountSelections.root)
      .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Variables are written from accountType and extraData by the generated adapter, so property
    // changes must match it.
    NgpSignupCreateGuestAccountVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun toString(): String = "skipSpaces(CompositeMetrics=$accountType, diff=$extraData)"

  /**
   * createGuestAccount is nullable, so its absence yields null instead of a parse failure.
   */
  public data class Data(
    public val createGuestAccount: Body?,
  ) : Operation.Data {
    override fun toString(): String = "set(diff=$createGuestAccount)"
  }

  public data class Selection(
    public val __typename: String,
    public val guestAccountDetails: GuestAccountDetails,
  ) {
    override fun toString(): String = "diff(putMetric=${__typename}, set=$guestAccountDetails)"
  }

  /**
   * selection may be null while signupFlowState is required. A response missing the flow state
   * fails to parse.
   */
  public data class Body(
    public val __typename: String,
    public val selection: Selection?,
    public val signupFlowState: SignupFlowState,
  ) {
    override fun toString(): String = "putMetric(putMetric=${__typename}, diff=$selection, set=$signupFlowState)"
  }

  companion object {
    const val OPERATION_ID: String = "985d3422-b1b7-4dc9-9741-340c1ff49f84"

    const val OPERATION_NAME: String = "NgpSignupCreateGuestAccount"
  }
}
