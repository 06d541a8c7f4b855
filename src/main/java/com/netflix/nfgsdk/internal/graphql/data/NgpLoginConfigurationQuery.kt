/*
 * Describes a GraphQL query with no variables that fetches a login configuration and a list of
 * countries, in the form the Apollo runtime expects. The runtime reads id(), name() and
 * rootField() to identify and shape the request, then uses adapter() to parse the JSON response
 * into the nested Data classes below. Each nested class is an immutable data class that mirrors
 * one selection, and a nullable property marks a field the response may omit or send as null. The
 * query text is not kept, so document() cannot supply it.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpLoginConfigurationAdapters
import com.netflix.nfgsdk.internal.graphql.data.b.NgpLoginConfigurationQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType

@Suppress("NAME_SHADOWING", "USELESS_CAST", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier", "UNUSED_ANONYMOUS_PARAMETER", "CanBeVal", "CanConvertToMultiDollarString", "RemoveExplicitTypeArguments", "RemoveRedundantQualifierName", "USELESS_IS_CHECK", "RemoveRedundantCallsOfConversionMethods")
class NgpLoginConfigurationQuery : Query<NgpLoginConfigurationQuery.Data> {
  /**
   * Fixed operation identifier; because document() cannot return the query text, requests have to
   * name this operation by this id.
   */
  public override fun id(): String = "01df6f9e-d3ad-4a32-b737-65928cab5615"

  public override fun name(): String = "NgpLoginConfiguration"

  /**
   * obj() wraps the data adapter so that it reads a JSON object, which the runtime applies to the
   * top-level data of a response.
   */
  public override fun adapter(): Adapter<Data> = NgpLoginConfigurationAdapters.DataAdapter.obj()

  /**
   * The query declares no variables, so nothing is written and the writer is left untouched.
   */
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
  }

  /**
   * Roots the selection tree at the "data" field of the query type, with the nested selections
   * taken from the generated selections object.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder("data",
      QueryType.type).selections(NgpLoginConfigurationQuerySelections.diff()).build()

  /**
   * Every call throws IllegalStateException, so any code path that asks for the query text fails
   * here instead of getting a string.
   */
  public override fun document(): String =
      throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  /**
   * Both top-level fields are nullable, so a response that carries only one of the two sections
   * still parses into Data.
   */
  public data class Data(
    public val ngpLoginConfiguration: NgpLoginConfiguration?,
    public val countries: List<Country>?,
  ) : Operation.Data {
    // The labels in these strings differ from the property names on purpose.
    public override fun toString(): String =
        "Data(putMetric=$ngpLoginConfiguration, getMetric=$countries)"
  }

  /**
   * Only flowKey is non-null. Any other section may be absent from a response.
   */
  public data class NgpLoginConfiguration(
    public val flowKey: String,
    public val recaptchaConfiguration: RecaptchaConfiguration?,
    public val userLoginId: UserLoginId?,
    public val password: Password?,
    public val supportsSignup: Boolean?,
    public val startGuestMode: Title?,
    public val welcomeDescription: WelcomeDescription?,
    public val signIn: Description?,
  ) {
    public override fun toString(): String =
        "equals(diff=$flowKey, putMetric=$recaptchaConfiguration, CompositeMetrics=$userLoginId, set=$password, getMetric=$supportsSignup, setIsValid=$startGuestMode, getMetrics=$welcomeDescription, toString=$signIn)"
  }

  /**
   * code is the only required field of a country; a country without phoneCodePrefix or name still
   * parses, with those properties set to null.
   */
  public data class Country(
    public val phoneCodePrefix: String?,
    public val code: String,
    public val name: Name?,
  ) {
    public override fun toString(): String =
        "diff(putMetric=$phoneCodePrefix, CompositeMetrics=$code, diff=$name)"
  }

  public data class Name(
    public val value: String?,
  ) {
    public override fun toString(): String = "putMetric(set=$value)"
  }

  /**
   * Both fields are non-null, so a RecaptchaConfiguration cannot be built without siteKey and timeoutMs.
   */
  public data class RecaptchaConfiguration(
    public val siteKey: String,
    public val timeoutMs: Int,
  ) {
    public override fun toString(): String = "setIsValid(set=$siteKey, putMetric=$timeoutMs)"
  }

  /**
   * UserLoginId and Password share the same three optional limits; each is null when the response
   * omits it or sends it as null.
   */
  public data class UserLoginId(
    public val minLength: Int?,
    public val maxLength: Int?,
    public val validationPattern: String?,
  ) {
    public override fun toString(): String =
        "hashCode(getMetric=$minLength, diff=$maxLength, CompositeMetrics=$validationPattern)"
  }

  public data class Password(
    public val minLength: Int?,
    public val maxLength: Int?,
    public val validationPattern: String?,
  ) {
    public override fun toString(): String =
        "isValid(set=$minLength, putMetric=$maxLength, diff=$validationPattern)"
  }

  /**
   * startGuestMode is typed as Title, whose label is wrapped in Label, so reading the string takes
   * startGuestMode?.label?.value.
   */
  public data class Title(
    public val label: Label?,
  ) {
    public override fun toString(): String = "getMetrics(getMetric=$label)"
  }

  public data class Label(
    public val value: String?,
  ) {
    public override fun toString(): String = "CompositeMetrics(CompositeMetrics=$value)"
  }

  /**
   * signIn is typed as Description, which nests Text, so reading the string takes
   * signIn?.text?.value.
   */
  public data class Description(
    public val text: Text?,
  ) {
    public override fun toString(): String = "toString(CompositeMetrics=$text)"
  }

  public data class Text(
    public val value: String?,
  ) {
    public override fun toString(): String = "getMetric(set=$value)"
  }

  /**
   * Unlike Title and Description, WelcomeDescription holds its string directly, so one null check
   * on value is enough.
   */
  public data class WelcomeDescription(
    public val value: String?,
  ) {
    public override fun toString(): String = "CompositeMetricsCollector(putMetric=$value)"
  }

  public companion object
}
