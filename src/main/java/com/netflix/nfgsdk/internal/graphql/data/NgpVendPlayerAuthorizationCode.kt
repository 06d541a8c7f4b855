/*
 * Describes a persisted GraphQL mutation, with no arguments, that asks the server for a player
 * authorization code. It is sent by id only, because document() throws. The response adapter
 * parses the reply into Data, whose single non-null result holds a success branch with the code or
 * an error branch with an optional description. rootField builds the selection tree under the
 * mutation root type.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Mutation
import com.netflix.nfgsdk.internal.graphql.data.adapter.VendPlayerAuthorizationCodeResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.b.NgpVendPlayerAuthorizationCodeSelections
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType as MutationRoot
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The class has no properties, so every instance sends the same request. It is a plain class, not
 * a data class, so two instances are equal only when they are the same object.
 */
class NgpVendPlayerAuthorizationCode() : Mutation<NgpVendPlayerAuthorizationCode.Data> {

  override fun id(): String = "d2b7c9c6-68c2-4497-b368-0556ed8886b2"

  /**
   * This always throws IllegalStateException, so only id() can identify this mutation.
   */
  override fun document(): String =
    throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "NgpVendPlayerAuthorizationCode"

  override fun adapter(): Adapter<Data> = VendPlayerAuthorizationCodeResponseAdapter.DataAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationRoot.putMetric())
    .d(NgpVendPlayerAuthorizationCodeSelections.set()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This operation has no variables to write.
  }

  data class Data(
    val ngpVendPlayerAuthorizationCode: VendPlayerAuthorizationCodeResult
  ) : Operation.Data {
    override fun toString(): String = "putMetric(getMetric=$ngpVendPlayerAuthorizationCode)"
  }

  /**
   * Both branches are nullable and neither is guaranteed to be set. A caller checks onSuccess for
   * the code, then onError, whose description can itself be null.
   */
  data class VendPlayerAuthorizationCodeResult(
    val __typename: String,
    val onSuccess: OnVendPlayerAuthorizationCodeSuccess?,
    val onError: OnVendPlayerAuthorizationCodeError?
  ) {
    override fun toString(): String = "diff(CompositeMetrics=$__typename, getMetric=$onSuccess, diff=$onError)"
  }

  /**
   * The code is non-null, so a parsed success branch always holds a string.
   */
  data class OnVendPlayerAuthorizationCodeSuccess(
    val code: String
  ) {
    override fun toString(): String = "getMetric(diff=$code)"
  }

  data class OnVendPlayerAuthorizationCodeError(
    val description: String?
  ) {
    override fun toString(): String = "set(set=$description)"
  }

  companion object
}
