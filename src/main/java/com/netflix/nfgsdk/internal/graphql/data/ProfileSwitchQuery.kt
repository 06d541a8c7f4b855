/*
 * Defines a GraphQL mutation that switches to a profile by id, with an optional pin and session
 * id, and holds the typed result. Apollo writes the three variables through SessionAdapter and
 * parses the response with NgpProfileSwitchResponseAdapter's DataAdapter into Data. It builds the
 * root field from the compiled profile-switch selections under "data". The nested data classes
 * mirror the response: a nullable NgpProfileSwitch holding a success with a token, a profile and
 * an optional user, or a failure with a reason and optional localized text.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Mutation
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpProfileSwitchResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.SessionAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.ProfileSwitchQueries
import com.netflix.nfgsdk.internal.graphql.data.type.NGPProfileSwitchFailureReason
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType as Query
import com.apollographql.apollo3.api.json.JsonWriter

class ProfileSwitchQuery(
  val profileId: String,
  val pin: String?,
  val sessionId: String?,
) : Mutation<ProfileSwitchQuery.Data> {
  override fun id(): String = "a2cf7855-3dcb-46fb-91fc-a8457f45de48"

  override fun name(): String = "ProfileSwitch"

  /**
   * The operation text is not kept in this class, so any caller that asks for the document gets an
   * IllegalStateException; here only id() and name() identify the operation.
   */
  override fun document(): String = throw
      IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Hands the whole operation, not separate fields, to the adapter that writes the variables
    // JSON.
    SessionAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = NgpProfileSwitchResponseAdapter.DataAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type).selections(ProfileSwitchQueries.profileSwitchSelections)
      .build()

  override fun toString(): String =
      "getBatteryLevel(CompositeMetrics=$profileId, putMetric=$pin, set=$sessionId)"

  /**
   * Equality covers all three variables, and a null pin or sessionId equals only null, so two
   * switches to the same profile with different pins are distinct.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ProfileSwitchQuery) {
      return false
    }
    if (profileId != other.profileId) {
      return false
    }
    if (pin != other.pin) {
      return false
    }
    if (sessionId != other.sessionId) {
      return false
    }
    return true
  }

  /**
   * Computes 31*(31*hash(profileId) + hash(pin)) + hash(sessionId) with null counted as 0, which
   * keeps it consistent with equals; for example, a profileId hashing to 1 with no pin or session
   * gives 31*31 = 961.
   */
  override fun hashCode(): Int {
    val idHash: Int = 31 * profileId.hashCode()
    val withPin: Int = idHash + (pin?.hashCode() ?: 0)
    val scaled: Int = 31 * withPin
    var sessionHash = 0
    if (sessionId != null) {
      sessionHash = sessionId.hashCode()
    }
    return scaled + sessionHash
  }

  /**
   * The switch result is nullable, so callers must handle a missing payload before they look for
   * success or failure.
   */
  data class Data(
    val ngpProfileSwitch: NgpProfileSwitch?
  ) : Operation.Data {
    override fun toString(): String = "set(putMetric=$ngpProfileSwitch)"
  }

  data class NgpAuthenticatedUser(
    val id: String
  ) {
    override fun toString(): String = "getMetric(CompositeMetrics=$id)"
  }

  /**
   * Result of the profile switch; carries either a success or a failure payload.
   */
  data class NgpProfileSwitch(
    val __typename: String,
    val onNGPProfileSwitchSuccess: OnNGPProfileSwitchSuccess?,
    val onNGPProfileSwitchFailure: OnNGPProfileSwitchFailure?
  ) {
    override fun toString(): String =
        "equals(diff=$__typename, CompositeMetrics=$onNGPProfileSwitchSuccess, putMetric=$onNGPProfileSwitchFailure)"
  }

  /**
   * The access token and the target profile are always present on success, while the authenticated
   * user may be null.
   */
  data class OnNGPProfileSwitchSuccess(
    val accessToken: AccessToken,
    val ngpProfile: NgpProfile,
    val ngpAuthenticatedUser: NgpAuthenticatedUser?
  ) {
    override fun toString(): String =
        "setIsValid(CompositeMetrics=$accessToken, set=$ngpProfile, putMetric=$ngpAuthenticatedUser)"
  }

  /**
   * The reason is always set on failure, but the localized string and its value may each be null,
   * so display text needs a fallback.
   */
  data class OnNGPProfileSwitchFailure(
    val reason: NGPProfileSwitchFailureReason,
    val localizedString: LocalizedString?
  ) {
    override fun toString(): String = "isValid(putMetric=$reason, diff=$localizedString)"
  }

  data class LocalizedString(
    val value: String?
  ) {
    override fun toString(): String = "putMetric(set=$value)"
  }

  data class NgpProfile(
    val id: String
  ) {
    override fun toString(): String = "getMetrics(diff=$id)"
  }

  data class AccessToken(
    val token: String
  ) {
    override fun toString(): String = "CompositeMetrics(getMetric=$token)"
  }

  companion object
}
