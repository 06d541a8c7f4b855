package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.g0_2
import com.apollographql.apollo3.api.i_2
import com.netflix.nfgsdk.internal.graphql.data.adapters.NpgPrivacySettingResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.metricqueries.NpgPrivacySettingSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Closed
import com.netflix.nfgsdk.internal.graphql.data.type.Query
import u3.g_2

/**
 * Neither equals nor hashCode is overridden here, so two instances compare by identity even though
 * neither carries state.
 */
class NpgPrivacySettingQuery : g0_2<NpgPrivacySettingQuery.SettingData> {
  override fun id(): String = OPERATION_ID

  override fun document(): String =
      throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = OPERATION_NAME

  // This operation has no variables to write.
  override fun serializeVariables(writer: g_2, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<SettingData> =
      Adapters.d(NpgPrivacySettingResponseAdapter.Data, false, 1, null)

  /**
   * Unlike the two mutation classes, this operation reads from the Query root type.
   */
  fun rootField(): i_2 = i_2.a_2("data", Query.type())
      .d(NpgPrivacySettingSelections.root()).c()

  class SettingData(
    val setting: Setting?
  ) : Operation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SettingData) return false
      if (setting != other.setting) return false
      return true
    }

    override fun hashCode(): Int {
      // A missing setting hashes to 0, the same as Kotlin's nullable hashCode.
      var result = setting?.hashCode() ?: 0
      return result
    }

    override fun toString(): String = "diff(set=$setting)"
  }

  class Setting(
    val items: SettingList
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Setting) return false
      if (items != other.items) return false
      return true
    }

    override fun hashCode(): Int = items.hashCode()

    override fun toString(): String = "set(putMetric=$items)"
  }

  /**
   * Both the list and each of its entries may be null. List equality compares entries in order, so
   * the same items in a different order are not equal.
   */
  class SettingList(
    val items: List<SettingItem?>?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SettingList) return false
      if (items != other.items) return false
      return true
    }

    /**
     * A null list hashes to 0 rather than throwing.
     */
    override fun hashCode(): Int = items.hashCode()

    override fun toString(): String = "putMetric(diff=$items)"
  }

  class SettingItem(
    val name: String,
    val closed: Closed
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SettingItem) return false
      if (name != other.name) return false
      if (closed != other.closed) return false
      return true
    }

    /**
     * Both fields feed the hash in a fixed order. Swapping name and closed values between items
     * gives different hashes.
     */
    override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + closed.hashCode()
      return result
    }

    override fun toString(): String = "getMetric(CompositeMetrics=$name, putMetric=$closed)"
  }

  companion object {
    val OPERATION_ID: String = "3ce76884-0a54-4b37-9314-b12c5479619c"

    val OPERATION_NAME: String = "NpgPrivacySetting"
  }
}
