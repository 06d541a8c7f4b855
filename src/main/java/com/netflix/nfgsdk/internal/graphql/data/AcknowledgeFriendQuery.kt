/*
 * Models one Apollo GraphQL mutation that acknowledges friend invitations, built from a list of
 * invitation inputs. The variables adapter writes those inputs as JSON, and the response adapter
 * reads the reply's data object into the nested Data classes. The root field pairs "data" with the
 * selection tree so Apollo knows which response fields exist. The result, AcknowledgeFriend, keeps
 * __typename beside three nullable branches for success, acknowledge error and social error.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.`data`.adapter.AcknowledgeFriendResponseAdapter
import com.netflix.nfgsdk.internal.graphql.`data`.adapter.CompositeMetricsInputAdapter as AcknowledgeFriendVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.`data`.selections.AcknowledgeFriendSelections
import com.netflix.nfgsdk.internal.graphql.`data`.type.MutationType
import com.netflix.nfgsdk.internal.graphql.`data`.type.AcknowledgeInvitationInput

/**
 * Generated from the acknowledgeFriend GraphQL operation.
 */
data class AcknowledgeFriendQuery(
  val inputs: List<AcknowledgeInvitationInput?>,
) : Mutation<AcknowledgeFriendQuery.Data> {

  /**
   * The fixed identifier is how the operation is named to a server, since the document text is not
   * kept.
   */
  override fun id(): String = "a95e3de8-4fd6-40e9-85e9-2ed370f5677c"

  override fun name(): String = "acknowledgeFriend"

  /**
   * Calling this always throws IllegalStateException, so any code that needs the query text must
   * rely on id() instead.
   */
  override fun document(): String =
      throw java.lang.IllegalStateException(
          "The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  /**
   * obj() wraps DataAdapter so Apollo can read the response's data object into Data.
   */
  override fun adapter(): Adapter<Data> = AcknowledgeFriendResponseAdapter.DataAdapter.obj()

  /**
   * The root is "data", typed by the mutation type, with the generated selection tree under it.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
              "data",
      MutationType.putMetric())
      .selections(AcknowledgeFriendSelections.root())
      .build()

  /**
   * Writes this instance's variables as JSON, and the inputs list may hold null entries.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      AcknowledgeFriendVariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun toString(): String = "set(CompositeMetrics=$inputs)"

  data class Data(
    val ngpSocial_acknowledgeFriend: AcknowledgeFriend,
  ) : Mutation.Data {
    override fun toString(): String = "putMetric(getMetric=$ngpSocial_acknowledgeFriend)"
  }

  /**
   * __typename holds the returned GraphQL type name, and each on* branch is nullable, so readers
   * check each one before use.
   */
  data class AcknowledgeFriend(
    val __typename: String,
    val onAcknowledgeSuccess: AcknowledgeSuccess?,
    val onAcknowledgeError: AcknowledgeError?,
    val onSocialError: SocialError?,
  ) {
    override fun toString(): String =
        "set(diff=${__typename}, CompositeMetrics=$onAcknowledgeSuccess, putMetric=$onAcknowledgeError, set=$onSocialError)"
  }

  /**
   * readAt is untyped and nullable, so callers must check and cast it themselves.
   */
  data class Notification(
    val readAt: Any?,
  ) {
    override fun toString(): String = "diff(set=$readAt)"
  }

  data class AcknowledgeError(
    val developerMessage: String?,
  ) {
    override fun toString(): String = "getMetrics(getMetric=$developerMessage)"
  }

  /**
   * Both fields are nullable, and a null notifications list is distinct from an empty one.
   */
  data class AcknowledgeSuccess(
    val notifications: List<Notification>?,
    val ngpCurrentPlayer: CurrentPlayer?,
  ) {
    override fun toString(): String = "isValid(diff=$notifications, getMetric=$ngpCurrentPlayer)"
  }

  data class SocialError(
    val developerMessage: String?,
  ) {
    override fun toString(): String = "toString(CompositeMetrics=$developerMessage)"
  }

  data class CurrentPlayer(
    val id: String,
  ) {
    override fun toString(): String = "getMetric(CompositeMetrics=$id)"
  }

  /**
   * This empty companion object lets extension functions be declared on the companion.
   */
  companion object
}
