package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpLoginConfigurationQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpLoginConfigurationQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementDatabase_Impl as QueryType

@Suppress("NAME_SHADOWING", "USELESS_CAST", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier", "UNUSED_ANONYMOUS_PARAMETER", "CanBeVal", "CanConvertToMultiDollarString", "RemoveExplicitTypeArguments", "RemoveRedundantQualifierName", "USELESS_IS_CHECK", "RemoveRedundantCallsOfConversionMethods")
class NgpLoginConfigurationQuery : Query<NgpLoginConfigurationQuery.Data> {
  /**
   * The server looks up this query by this fixed id instead of by its text. Changing the id breaks
   * that lookup unless the server knows the new one.
   */
  public override fun id(): String = "01df6f9e-d3ad-4a32-b737-65928cab5615"

  public override fun name(): String = "NgpLoginConfiguration"

  /**
   * This adapter turns the response JSON into Data.
   */
  public override fun adapter(): Adapter<Data> = NgpLoginConfigurationQuery_ResponseAdapter.Data.obj()

  /**
   * The query takes no variables, so nothing is written. Adding a variable means writing it here
   * too.
   */
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
  }

  /**
   * This root field describes the "data" selection set used to read and store the response.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder("data",
      QueryType.type).selections(NgpLoginConfigurationQuerySelections.root()).build()

  /**
   * Calling this always throws, because no query text is kept in this class. Any path that needs
   * the document text fails, so requests must go by id() alone.
   */
  public override fun document(): String =
      throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  public data class Data(
    public val ngpLoginConfiguration: NgpLoginConfiguration?,
    public val features: List<Feature>?,
  ) : Operation.Data {
    // The labels in these strings differ from the property names on purpose.
    public override fun toString(): String =
        "Data(putMetric=$ngpLoginConfiguration, getMetric=$features)"
  }

  /**
   * Only id is non-null. Any other section may be absent from a response.
   */
  public data class NgpLoginConfiguration(
    public val id: String,
    public val login: Login?,
    public val challenge: Challenge?,
    public val entitlement: Entitlement?,
    public val enabled: Boolean?,
    public val account: Account?,
    public val option: Option?,
    public val subscription: Subscription?,
  ) {
    /**
     * Log output shows these labels, not the property names, so search logs by label.
     */
    public override fun toString(): String =
        "equals(diff=$id, putMetric=$login, CompositeMetrics=$challenge, set=$entitlement, getMetric=$enabled, setIsValid=$account, getMetrics=$option, toString=$subscription)"
  }

  public data class Feature(
    public val label: String?,
    public val key: String,
    public val value: FeatureValue?,
  ) {
    public override fun toString(): String =
        "diff(putMetric=$label, CompositeMetrics=$key, diff=$value)"
  }

  public data class FeatureValue(
    public val value: String?,
  ) {
    public override fun toString(): String = "putMetric(set=$value)"
  }

  /**
   * Both fields are non-null, so a Login cannot be built without value and count.
   */
  public data class Login(
    public val value: String,
    public val count: Int,
  ) {
    public override fun toString(): String = "setIsValid(set=$value, putMetric=$count)"
  }

  public data class Challenge(
    public val first: Int?,
    public val second: Int?,
    public val text: String?,
  ) {
    public override fun toString(): String =
        "hashCode(getMetric=$first, diff=$second, CompositeMetrics=$text)"
  }

  public data class Entitlement(
    public val first: Int?,
    public val second: Int?,
    public val text: String?,
  ) {
    public override fun toString(): String =
        "isValid(set=$first, putMetric=$second, diff=$text)"
  }

  public data class Account(
    public val detail: AccountDetail?,
  ) {
    public override fun toString(): String = "getMetrics(getMetric=$detail)"
  }

  public data class AccountDetail(
    public val value: String?,
  ) {
    public override fun toString(): String = "CompositeMetrics(CompositeMetrics=$value)"
  }

  public data class Subscription(
    public val detail: SubscriptionDetail?,
  ) {
    public override fun toString(): String = "toString(CompositeMetrics=$detail)"
  }

  public data class SubscriptionDetail(
    public val value: String?,
  ) {
    public override fun toString(): String = "getMetric(set=$value)"
  }

  public data class Option(
    public val value: String?,
  ) {
    public override fun toString(): String = "CompositeMetricsCollector(putMetric=$value)"
  }

  public companion object
}
