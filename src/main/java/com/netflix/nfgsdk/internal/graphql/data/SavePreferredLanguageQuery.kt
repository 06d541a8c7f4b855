/*
 * Describes a GraphQL mutation that saves a preferred language, given as a plain string, and reads
 * back a result that can take one of three shapes. Variables go out through
 * PreferredLanguageAdapter. Responses come back through
 * SavePreferredLanguageMutationResponseAdapter.Data into Data. Its SavePreferredLanguageResult
 * carries a required __typename plus one optional field per shape: a success holding
 * preferredLanguageForGame, or one of two error types each holding an optional description.
 * rootField() links the mutation root type to the selections in SavePreferredLanguageMutation, and
 * every class here compares and hashes by value.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Mutation
import com.netflix.nfgsdk.internal.graphql.data.adapter.SavePreferredLanguageMutationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.PreferredLanguageAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.SavePreferredLanguageMutation
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * preferredLanguage is the only state, and equals, hashCode and toString all use it.
 */
class SavePreferredLanguageQuery(
  val preferredLanguage: String
) : Mutation<SavePreferredLanguageQuery.Data> {
  override fun id(): String = OPERATION_ID

  /**
   * Always throws IllegalStateException; the operation is identified only by id() and name().
   */
  override fun document(): String =
      throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passes the whole operation to PreferredLanguageAdapter, which therefore has
    // preferredLanguage available to write.
    PreferredLanguageAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      Adapters.d(SavePreferredLanguageMutationResponseAdapter.Data, false, 1, null)

  override fun rootField(): CompiledField = CompiledField.a_2("data", MutationType.putMetric())
      .d(SavePreferredLanguageMutation.selections).c()

  /**
   * Two mutations with the same language compare equal even when they are different instances.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SavePreferredLanguageQuery) return false
    if (preferredLanguage != other.preferredLanguage) return false
    return true
  }

  override fun hashCode(): Int = preferredLanguage.hashCode()

  override fun toString(): String = "getBatteryIntent(diff=$preferredLanguage)"

  class Data(
    val ngpPlayer_savePreferredLanguage: SavePreferredLanguageResult?
  ) : Operation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (ngpPlayer_savePreferredLanguage != other.ngpPlayer_savePreferredLanguage) return false
      return true
    }

    /**
     * A null ngpPlayer_savePreferredLanguage hashes to 0, so an empty result stays hashable.
     */
    override fun hashCode(): Int = ngpPlayer_savePreferredLanguage.hashCode()

    override fun toString(): String = "CompositeMetrics(putMetric=$ngpPlayer_savePreferredLanguage)"
  }

  /**
   * __typename is required while the three variants are optional, so a consumer must check which
   * variant is non-null; nothing in this class enforces that only one is set.
   */
  class SavePreferredLanguageResult(
    val __typename: String,
    val onSavePreferredLanguageSuccess: OnSavePreferredLanguageSuccess?,
    val onPreferredLanguageInvalidError: OnPreferredLanguageInvalidError?,
    val onSavePreferredLanguageError: OnSavePreferredLanguageError?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SavePreferredLanguageResult) return false
      if (__typename != other.__typename) return false
      if (onSavePreferredLanguageSuccess != other.onSavePreferredLanguageSuccess) return false
      if (onPreferredLanguageInvalidError != other.onPreferredLanguageInvalidError) return false
      if (onSavePreferredLanguageError != other.onSavePreferredLanguageError) return false
      return true
    }

    /**
     * Each null optional adds 0 before the next multiply by 31. With all three null, the result is
     * 29791 × __typename.hashCode(), because 31³ = 29791. Overflow wraps silently in Int.
     */
    override fun hashCode(): Int {
      // Each step multiplies by 31 and adds the next field's hash. With __typename hashing to t,
      // only the success variant set and hashing to s, and both errors null, the steps give t,
      // then 31t + s, then 961t + 31s, then 29791t + 961s.
      var result = __typename.hashCode()
      result = 31 * result + (onSavePreferredLanguageSuccess?.hashCode() ?: 0)
      result = 31 * result + (onPreferredLanguageInvalidError?.hashCode() ?: 0)
      result = 31 * result + (onSavePreferredLanguageError?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "diff(putMetric=$__typename, getMetric=$onSavePreferredLanguageSuccess, CompositeMetrics=$onPreferredLanguageInvalidError, diff=$onSavePreferredLanguageError)"
  }

  class OnSavePreferredLanguageSuccess(
    val preferredLanguageForGame: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnSavePreferredLanguageSuccess) return false
      if (preferredLanguageForGame != other.preferredLanguageForGame) return false
      return true
    }

    /**
     * preferredLanguageForGame is non-null, so no null guard is needed, unlike the two error
     * classes.
     */
    override fun hashCode(): Int = preferredLanguageForGame.hashCode()

    override fun toString(): String = "getMetrics(putMetric=$preferredLanguageForGame)"
  }

  /**
   * Holds the same single optional description as OnSavePreferredLanguageError but is a separate
   * class, so instances of the two never compare equal even with equal descriptions.
   */
  class OnPreferredLanguageInvalidError(
    val description: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnPreferredLanguageInvalidError) return false
      if (description != other.description) return false
      return true
    }

    /**
     * description may be null, in which case it hashes to 0.
     */
    override fun hashCode(): Int = description.hashCode()

    override fun toString(): String = "set(diff=$description)"
  }

  class OnSavePreferredLanguageError(
    val description: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnSavePreferredLanguageError) return false
      if (description != other.description) return false
      return true
    }

    /**
     * description may be null, in which case it hashes to 0.
     */
    override fun hashCode(): Int = description.hashCode()

    override fun toString(): String = "getMetric(set=$description)"
  }

  companion object {
    /**
     * Returned by id(); OPERATION_NAME below is returned by name().
     */
    val OPERATION_ID: String = "7f71dfb0-3b48-4004-ad04-9f71c1e198d8"

    val OPERATION_NAME: String = "SavePreferredLanguage"
  }
}
