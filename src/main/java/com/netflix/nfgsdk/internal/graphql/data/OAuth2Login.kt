/*
 * Describes a persisted GraphQL mutation that logs in with an OAuth2 authorization code and state,
 * requesting profile icons at the given size. The variables adapter writes the three properties as
 * variables. The operation is sent by id, since document() throws. The response adapter parses the
 * reply into Data, LoginResult, AccountHolder and AccountDetails, ending in the shared account
 * fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Mutation
import com.netflix.nfgsdk.internal.graphql.data.adapter.OAuth2LoginResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.OAuth2Login_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields as LoginFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.OAuthLoginQueries as OAuth2LoginSelections
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType as MutationRoot
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Nulls for authorizationCode and state are accepted at construction and handed to the variables
 * adapter as they are, while profileIconSize must always be given.
 */
data class OAuth2Login(
  val authorizationCode: String?,
  val state: String?,
  val profileIconSize: ProfileIconSize
) : Mutation<OAuth2Login.Data> {

  override fun id(): String = "725bfa28-a2c1-4896-ae2d-b81d4fa5b4c4"

  /**
   * Like the other operations, this throws on every call, so only the id names the mutation.
   */
  override fun document(): String =
    throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "oAuth2Login"

  override fun adapter(): Adapter<Data> = OAuth2LoginResponseAdapter.OAuth2LoginAdapter.obj()

  /**
   * The selection tree comes from a field on the selections object, not a call, so the same tree
   * is used for each build.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationRoot.putMetric())
    .d(OAuth2LoginSelections.oAuthLoginSelections).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The adapter receives the whole operation and reads authorizationCode, state and
    // profileIconSize from it.
    OAuth2Login_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun toString(): String =
    "getScNProcessorsConf(getMetric=$authorizationCode, CompositeMetrics=$state, putMetric=$profileIconSize)"

  data class Data(
    val oAuth2Login: LoginResult
  ) : Operation.Data {
    override fun toString(): String = "diff(set=$oAuth2Login)"
  }

  /**
   * Every level from Data down to AccountDetails is non-null, so a parsed Data always carries a
   * LoginFragment.
   */
  data class LoginResult(
    val __typename: String,
    val accountHolder: AccountHolder
  ) {
    override fun toString(): String = "CompositeMetrics(CompositeMetrics=$__typename, set=$accountHolder)"
  }

  /**
   * AccountHolder has no __typename, unlike its parent and its child, so its type cannot be
   * checked from the parsed object.
   */
  data class AccountHolder(
    val account: AccountDetails
  ) {
    override fun toString(): String = "set(getMetric=$account)"
  }

  data class AccountDetails(
    val __typename: String,
    val accountFragment: LoginFragment
  ) {
    override fun toString(): String = "putMetric(getMetric=$__typename, set=$accountFragment)"
  }

  companion object
}
