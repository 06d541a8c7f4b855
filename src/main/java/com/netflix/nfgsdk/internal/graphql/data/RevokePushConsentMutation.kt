/*
 * Builds the revoke-push-consent mutation from one device token. serializeVariables wraps the
 * token in PushDeviceTokenOperation and hands it to its variables adapter, adapter() reads the
 * reply into Data, and rootField supplies the selection tree. Equality and hashing depend on the
 * token alone.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.PushDeviceTokenOperation_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.RevokePushConsentResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.RevokePushConsent as RevokePushConsentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType as MutationRoot

/**
 * Revokes the push consent of the device token [pushDeviceToken] (PushRevokeHandler); its
 * variables are the token (PushDeviceTokenOperation).
 */
class RevokePushConsentMutation(val pushDeviceToken: String) : Mutation<RevokePushConsentMutation.Data> {
  override fun adapter(): Adapter<Data> = RevokePushConsentResponseAdapter.DataAdapter.obj()

  override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  /** The persisted id is in no file of the first commit; the name stands for it. */
  override fun id(): String = OPERATION_NAME

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField =
    CompiledField.Builder("data", MutationRoot.putMetric()).selections(RevokePushConsentSelections.selections).build()

  /**
   * A new PushDeviceTokenOperation is built on each call, and the token is the only value passed
   * to the adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
    PushDeviceTokenOperation_VariablesAdapter.toJson(writer, customScalarAdapters, PushDeviceTokenOperation(pushDeviceToken))

  /**
   * Two instances with the same token are equal even when they are different objects, and hashCode
   * uses that same token, so equal instances hash alike.
   */
  override fun equals(other: Any?): Boolean = other is RevokePushConsentMutation && other.pushDeviceToken == pushDeviceToken

  override fun hashCode(): Int = pushDeviceToken.hashCode()

  /**
   * revokePushConsent is non-null, but its infos list, each entry in it, and each success flag may
   * all be null.
   */
  data class Data(
    val revokePushConsent: RevokePushConsent,
  ) : Mutation.Data
  data class Info(
    val success: Boolean?,
  )
  data class RevokePushConsent(
    val infos: List<Info?>?,
  )

  companion object {
    /**
     * Returned by both id() and name().
     */
    const val OPERATION_NAME = "NgpRevokePushConsent"
  }
}
