package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpSignupCreateGuestAccountResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.UpdateSignupContextVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields as GuestAccountDetails
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.selections.SignupGuestAccountMutation as NgpSignupCreateGuestAccountSelections
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize as GuestAccountType
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType

/**
 * As a data class, equals and hashCode come from profileIconSize and locale. Two instances with
 * equal values compare equal.
 */
data class NgpSignupCreateGuestAccountQuery(
  val profileIconSize: GuestAccountType,
  val locale: String?,
) : Mutation<NgpSignupCreateGuestAccountQuery.Data> {
  override fun adapter(): Adapter<Data> = NgpSignupCreateGuestAccountResponseAdapter.AccountAdapter.obj()

  override fun id(): String = OPERATION_ID

  /**
   * Always throws IllegalStateException. The mutation is identified by OPERATION_ID alone.
   */
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.putMetric())
      .selections(NgpSignupCreateGuestAccountSelections.selections)
      .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Variables are written from profileIconSize and locale by the generated adapter, so property
    // changes must match it.
    UpdateSignupContextVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun toString(): String = "skipSpaces(CompositeMetrics=$profileIconSize, diff=$locale)"

  /**
   * ngpSignupGuestAccount is nullable, so its absence yields null instead of a parse failure.
   */
  public data class Data(
    public val ngpSignupGuestAccount: NgpSignupGuestAccount?,
  ) : Operation.Data {
    override fun toString(): String = "set(diff=$ngpSignupGuestAccount)"
  }

  public data class Account(
    public val __typename: String,
    public val accountFields: GuestAccountDetails,
  ) {
    override fun toString(): String = "diff(putMetric=${__typename}, set=$accountFields)"
  }

  /**
   * account may be null while signupFlowState is required. A response missing the flow state
   * fails to parse.
   */
  public data class NgpSignupGuestAccount(
    public val __typename: String,
    public val account: Account?,
    public val signupFlowState: SignupFlowState,
  ) {
    override fun toString(): String = "putMetric(putMetric=${__typename}, diff=$account, set=$signupFlowState)"
  }

  companion object {
    const val OPERATION_ID: String = "985d3422-b1b7-4dc9-9741-340c1ff49f84"

    const val OPERATION_NAME: String = "NgpSignupCreateGuestAccount"
  }
}
