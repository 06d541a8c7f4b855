/*
 * Describes a GraphQL query with no variables that reads a privacy settings structure.
 * NpgPrivacySettingResponseAdapter.CurrentPlayerAdapter parses responses into a chain of value
 * classes. SettingData holds an optional PrivacySettings, which holds a SettingsHolder. The
 * holder's optional list carries IdScope entries, each pairing a string id with a
 * PrivacySettingScope. rootField() links the query root type to the selections in
 * CurrentPlayerPrivacy, and every nested class defines equals and hashCode over all its fields, so
 * two parsed responses with the same content compare equal.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CompiledField
import com.netflix.nfgsdk.internal.graphql.data.adapter.NpgPrivacySettingResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.CurrentPlayerPrivacy
import com.netflix.nfgsdk.internal.graphql.data.type.PrivacySettingScope
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Takes no constructor parameters and, unlike the two mutations, defines no equals or hashCode, so
 * two instances compare by identity.
 */
class NpgPrivacySettingQuery : Query<NpgPrivacySettingQuery.SettingData> {
  override fun id(): String = OPERATION_ID

  /**
   * Always throws IllegalStateException; the operation is identified only by id() and name().
   */
  override fun document(): String =
      throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = OPERATION_NAME

  // This operation has no variables to write.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * Parses responses into SettingData with CurrentPlayerAdapter.
   */
  override fun adapter(): Adapter<SettingData> =
      Adapters.d(NpgPrivacySettingResponseAdapter.CurrentPlayerAdapter, false, 1, null)

  override fun rootField(): CompiledField = CompiledField.a_2("data", QueryType.type)
      .d(CurrentPlayerPrivacy.selections).c()

  class SettingData(
    val privacySettings: PrivacySettings?
  ) : Operation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SettingData) return false
      if (privacySettings != other.privacySettings) return false
      return true
    }

    override fun hashCode(): Int {
      // A missing privacySettings hashes to 0, the same as Kotlin's nullable hashCode.
      var result = privacySettings?.hashCode() ?: 0
      return result
    }

    override fun toString(): String = "diff(set=$privacySettings)"
  }

  /**
   * settings is non-null, so whenever privacySettings is present a holder is present too; only the
   * list inside it may be missing.
   */
  class PrivacySettings(
    val settings: SettingsHolder
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PrivacySettings) return false
      if (settings != other.settings) return false
      return true
    }

    override fun hashCode(): Int = settings.hashCode()

    override fun toString(): String = "set(putMetric=$settings)"
  }

  /**
   * Both the list and each of its entries may be null. List equality compares entries in order, so
   * the same settings in a different order are not equal.
   */
  class SettingsHolder(
    val scopes: List<IdScope?>?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SettingsHolder) return false
      if (scopes != other.scopes) return false
      return true
    }

    /**
     * A null list hashes to 0; otherwise entries are hashed in order, with each null entry
     * contributing 0.
     */
    override fun hashCode(): Int = scopes.hashCode()

    override fun toString(): String = "putMetric(diff=$scopes)"
  }

  class IdScope(
    val id: String,
    val scope: PrivacySettingScope
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is IdScope) return false
      if (id != other.id) return false
      if (scope != other.scope) return false
      return true
    }

    /**
     * Both fields feed the hash in a fixed order. Swapping id and scope values between items
     * gives different hashes.
     */
    override fun hashCode(): Int {
      // For id "a", whose hash is 97, and a scope hashing to s, the result is 31 × 97 + s = 3007 +
      // s.
      var result = id.hashCode()
      result = 31 * result + scope.hashCode()
      return result
    }

    override fun toString(): String = "getMetric(CompositeMetrics=$id, putMetric=$scope)"
  }

  companion object {
    /**
     * Returned by id(); OPERATION_NAME below is returned by name().
     */
    val OPERATION_ID: String = "3ce76884-0a54-4b37-9314-b12c5479619c"

    val OPERATION_NAME: String = "NpgPrivacySetting"
  }
}
