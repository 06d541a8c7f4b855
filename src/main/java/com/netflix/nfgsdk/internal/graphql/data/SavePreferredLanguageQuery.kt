package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.i_2
import com.apollographql.apollo3.api.z_2
import com.netflix.nfgsdk.internal.graphql.data.adapters.SavePreferredLanguageResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapters.SavePreferredLanguageVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.metricqueries.SavePreferredLanguageSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation
import u3.g_2

/**
 * preferredLanguage is the only state, so equals and hashCode depend on it alone. It cannot be
 * null.
 */
class SavePreferredLanguageQuery(
  val preferredLanguage: String
) : z_2<SavePreferredLanguageQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String =
      throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: g_2, customScalarAdapters: CustomScalarAdapters) {
    // The adapter writes preferredLanguage from this instance as the operation's variable.
    SavePreferredLanguageVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      Adapters.d(SavePreferredLanguageResponseAdapter.Data, false, 1, null)

  fun rootField(): i_2 = i_2.a_2("data", Mutation.type())
      .d(SavePreferredLanguageSelections.root()).c()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SavePreferredLanguageQuery) return false
    if (preferredLanguage != other.preferredLanguage) return false
    return true
  }

  override fun hashCode(): Int = preferredLanguage.hashCode()

  override fun toString(): String = "getBatteryIntent(diff=$preferredLanguage)"

  class Data(
    val content: Content?
  ) : Operation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (content != other.content) return false
      return true
    }

    /**
     * A null content hashes to 0, so an empty result stays hashable.
     */
    override fun hashCode(): Int = content.hashCode()

    override fun toString(): String = "CompositeMetrics(putMetric=$content)"
  }

  /**
   * value is required. metrics, info and extra may each be null.
   */
  class Content(
    val value: String,
    val metrics: Metrics?,
    val info: Info?,
    val extra: Extra?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Content) return false
      if (value != other.value) return false
      if (metrics != other.metrics) return false
      if (info != other.info) return false
      if (extra != other.extra) return false
      return true
    }

    /**
     * Each null optional adds 0 before the next multiply by 31. With all three null, the result is
     * 29791 × value.hashCode(), because 31³ = 29791. Overflow wraps silently in Int.
     */
    override fun hashCode(): Int {
      var result = value.hashCode()
      result = 31 * result + (metrics?.hashCode() ?: 0)
      result = 31 * result + (info?.hashCode() ?: 0)
      result = 31 * result + (extra?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "diff(putMetric=$value, getMetric=$metrics, CompositeMetrics=$info, diff=$extra)"
  }

  class Metrics(
    val value: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Metrics) return false
      if (value != other.value) return false
      return true
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "getMetrics(putMetric=$value)"
  }

  class Info(
    val value: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Info) return false
      if (value != other.value) return false
      return true
    }

    /**
     * value may be null, in which case it hashes to 0.
     */
    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "set(diff=$value)"
  }

  class Extra(
    val value: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Extra) return false
      if (value != other.value) return false
      return true
    }

    /**
     * value may be null, in which case it hashes to 0.
     */
    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "getMetric(set=$value)"
  }

  companion object {
    /**
     * id() returns this constant. Because document() throws, the id and name are all that identify
     * the operation.
     */
    val OPERATION_ID: String = "7f71dfb0-3b48-4004-ad04-9f71c1e198d8"

    val OPERATION_NAME: String = "SavePreferredLanguage"
  }
}
