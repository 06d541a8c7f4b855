/*
 * Describes a GraphQL mutation built from four values: a flow key, optional input fields, a
 * ProfileIconSize and an optional locale. SignupAccountConfirmVariables writes these as variables.
 * ExclusiveContextAdapters.ConfirmAccountAdapter reads the response into Data, then AccountMetric,
 * then Metric, which wraps an AccountFragment. rootField() places the selections from
 * SignupAccountConfirmSelections.set() under the root field. The operation is identified by id()
 * alone, because document() throws.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.ExclusiveContextAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapter.SignupAccountConfirmVariables
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields as AccountFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.b.SignupAccountConfirmSelections
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType as Mutation
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields

data class NgpSignupAccountConfirmQuery(
    val flowKey: String,
    val fields: NGPSignupAccountConfirmInputFields?,
    val profileIconSize: ProfileIconSize,
    val locale: String?
) : com.apollographql.apollo3.api.Mutation<NgpSignupAccountConfirmQuery.Data> {
  /**
   * Fixed identifier for this operation. Together with name(), it is the only way to refer to the
   * operation, since its text is unavailable.
   */
  override fun id(): String = "62f3e113-1583-49e5-8781-32bb08853a75"

  /**
   * Every call throws IllegalStateException, so nothing may depend on the query text.
   */
  override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "NgpSignupAccountConfirm"

  /**
   * Writes all four constructor values as the request variables. fields and locale reach the
   * writer even when null, and that writer decides how nulls are encoded.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = SignupAccountConfirmVariables.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = ExclusiveContextAdapters.ConfirmAccountAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", Mutation.putMetric())
      .selections(SignupAccountConfirmSelections.set())
      .build()

  /**
   * The labels differ from the property names. Values appear in constructor order: flowKey,
   * fields, profileIconSize, locale.
   */
  override fun toString(): String =
      "readNumber(getMetric=$flowKey, set=$fields, CompositeMetrics=$profileIconSize, diff=$locale)"

  /**
   * accountMetric is nullable, so a parsed Data can lack it. Callers must check it before reaching
   * account or signupFlowState.
   */
  data class Data(
    val accountMetric: AccountMetric?
  ) : com.apollographql.apollo3.api.Mutation.Data {
    override fun toString(): String = "CompositeMetrics(putMetric=$accountMetric)"
  }

  /**
   * signupFlowState is non-null while account is nullable, so the flow state is present whether or
   * not an account came back.
   */
  data class AccountMetric(
    val __typename: String,
    val account: Metric?,
    val signupFlowState: SignupFlowState
  ) {
    override fun toString(): String =
        "getMetric(putMetric=$__typename, set=$account, getMetric=$signupFlowState)"
  }

  /**
   * Pairs the typename with the AccountFragment fields. Both are non-null whenever a Metric
   * exists.
   */
  data class Metric(
    val __typename: String,
    val account: AccountFragment
  ) {
    override fun toString(): String = "diff(putMetric=$__typename, CompositeMetrics=$account)"
  }

  companion object
}
