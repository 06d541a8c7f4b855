/*
 * Defines a GraphQL mutation that renews an SSO token and carries that token as its only variable.
 * Apollo calls serializeVariables to write the token into the request, and adapter() to parse the
 * reply into Data. Data holds a Node with a __typename and two nullable branches: Label carries a
 * new token, and Item carries an optional reason. Because document() throws, requests must rely on
 * OPERATION_ID and OPERATION_NAME instead of query text.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Mutation
import com.netflix.nfgsdk.internal.graphql.data.adapter.RenewSsoTokenResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.SsoTokenOperationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEntry
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType as RootType
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The token here is non-null, unlike DeleteSlotMutation, where it may be null. Equality covers
 * token only.
 */
data class RenewSSOTokenMutation(
  val ssoToken: String,
) : Mutation<RenewSSOTokenMutation.Data> {
  override fun id(): String = OPERATION_ID

  /**
   * Any caller that asks for the query text gets an IllegalStateException, so the operation has to
   * be sent by its id.
   */
  override fun document(): String =
      throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // Writing the variables is left to SsoTokenOperationVariablesAdapter. Reading the response is left
    // to RenewSsoTokenResponseAdapter.
    SsoTokenOperationVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = RenewSsoTokenResponseAdapter.DataAdapter.obj()

  /**
   * Builds the compiled field tree for the "data" root, using the selections from
   * RenewSsoTokenSelections.
   */
  override fun rootField(): CompiledField =
      CompiledField.a_2("data", RootType.putMetric())
          .d(com.netflix.nfgsdk.internal.graphql.data.selections.RenewSsoTokenSelections.root())
          .c()

  override fun toString(): String = "CpuMetricsCollectorInitializer(CompositeMetrics=$ssoToken)"

  companion object {
    const val OPERATION_ID: String =
        "8a700d3e-e3c3-4841-9acd-5d5f782427da"

    const val OPERATION_NAME: String = "NgpRenewSSOToken"
  }

  /**
   * renewSsoToken is nullable, so a reply without that field still parses into Data.
   */
  data class Data(
    val renewSsoToken: Node? ,
  ) : Operation.Data {
    override fun toString(): String = "CompositeMetrics(diff=$renewSsoToken)"
  }

  /**
   * Both branch fields are nullable, so a consumer has to check which one is non-null to tell a
   * renewed token from a refusal.
   */
  data class Node(
    val __typename: String ,
    val onSSOTokenRenewed: Label? ,
    val onSSOTokenNotRenewed: Item? ,
  ) {
    override fun toString(): String = "set(diff=$__typename, CompositeMetrics=$onSSOTokenRenewed, set=$onSSOTokenNotRenewed)"
  }

  data class Label(
    val token: String ,
  ) {
    override fun toString(): String = "diff(putMetric=$token)"
  }

  /**
   * reason is nullable, so a not-renewed result can arrive with no reason.
   */
  data class Item(
    val reason: LeaderboardEntry? ,
  ) {
    override fun toString(): String = "getMetric(CompositeMetrics=$reason)"
  }
}
