/*
 * Models one GraphQL login mutation that takes an SSO token, a profile icon size and an optional
 * locale, and defines the result types its response is decoded into. The Apollo runtime identifies
 * the operation by id() and name(), writes the three properties through serializeVariables, and
 * decodes the reply with adapter() into Data. Data holds a nullable LoginResult whose success
 * branch carries the account fields and whose failure branch carries a cause and optional
 * localized text. rootField() ties the selection list to the mutation root type. Each class
 * compares and hashes every one of its properties by hand.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Mutation
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpSSOLoginResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LoginInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields as MetricFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.SsoLogin as NgpSSOLoginQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType as RootType
import com.netflix.nfgsdk.internal.graphql.data.type.NgpSSOLoginFailureCause
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * GraphQL operation `NgpSSOLogin`, sent by id only.
 */
public data class NgpSSOLoginQuery(
  public val ssoToken: String,
  public val profileIconSize: ProfileIconSize,
  public val locale: String?,
) : Mutation<NgpSSOLoginQuery.Data> {
  /**
   * The request is identified by this fixed id rather than by query text, so the server has to
   * recognise this id for the call to work.
   */
  override fun id(): String = "301c963f-b8b4-4350-b7a3-e2f1ee98a102"

  /**
   * This always throws, so any path that asks an operation for its query text fails with
   * IllegalStateException for this mutation.
   */
  override fun document(): String =
      throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "NgpSSOLogin"

  /**
   * Writes ssoToken, profileIconSize and locale as request variables. A null locale is allowed by the
   * type.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // LoginInputAdapter receives the whole query instance and decides which properties are written
    // and in what order; this method adds nothing itself.
    LoginInputAdapter.write(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the field adapter so that it reads a JSON object, and NgpSSOLoginAdapter turns
   * that object into Data.
   */
  override fun adapter(): Adapter<Data> = NgpSSOLoginResponseAdapter.NgpSSOLoginAdapter.obj()

  /**
   * The root field is named "data" and typed by the mutation root, and the precomputed selections
   * describe the tree below it.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", RootType.putMetric())
      .selections(NgpSSOLoginQuerySelections.selections)
      .build()

  /**
   * Two queries are equal only when the token, icon size and locale all match, and a null locale
   * equals only another null locale.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpSSOLoginQuery) return false
    if (ssoToken != other.ssoToken) return false
    if (profileIconSize != other.profileIconSize) return false
    if (locale != other.locale) return false
    return true
  }

  /**
   * The fold uses the same three properties in the same order as equals, so equal queries always
   * hash alike, and Int overflow wraps silently rather than failing.
   */
  public override fun hashCode(): Int {
    var result = ssoToken.hashCode()
    result = 31 * result + profileIconSize.hashCode()
    // Kotlin's hashCode on a nullable value gives 0 for null. With ssoToken hash h, icon size hash a
    // and no locale, the result is 31 * (31 * h + a).
    result = 31 * result + locale.hashCode()
    return result
  }

  /**
   * The labels in this string are not the property names: the token prints after getMetric=, the
   * icon size after putMetric= and the locale after set=.
   */
  public override fun toString(): String =
      "next(getMetric=$ssoToken, putMetric=$profileIconSize, set=$locale)"

  public companion object

  /**
   * ngpSSOLogin is nullable, so a response with null in that field still decodes, and callers must
   * handle a null result.
   */
  public data class Data(
    public val ngpSSOLogin: LoginResult?,
  ) : Operation.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (ngpSSOLogin != other.ngpSSOLogin) return false
      return true
    }

    public override fun hashCode(): Int = ngpSSOLogin.hashCode()

    public override fun toString(): String = "putMetric(getMetric=$ngpSSOLogin)"
  }

  /**
   * __typename is the concrete type name sent by the server, and both branches are nullable, so
   * callers check each one for null rather than assume that exactly one is set.
   */
  public data class LoginResult(
    public val __typename: String,
    public val onNGPSSOLoginSuccess: OnNGPSSOLoginSuccess?,
    public val onNGPSSOLoginFailure: OnNGPSSOLoginFailure?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LoginResult) return false
      if (__typename != other.__typename) return false
      if (onNGPSSOLoginSuccess != other.onNGPSSOLoginSuccess) return false
      if (onNGPSSOLoginFailure != other.onNGPSSOLoginFailure) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + onNGPSSOLoginSuccess.hashCode()
      result = 31 * result + onNGPSSOLoginFailure.hashCode()
      return result
    }

    public override fun toString(): String =
        "diff(putMetric=$__typename, CompositeMetrics=$onNGPSSOLoginSuccess, diff=$onNGPSSOLoginFailure)"
  }

  /**
   * On the success path the account is non-null, so reaching this type guarantees account data is
   * present.
   */
  public data class OnNGPSSOLoginSuccess(
    public val account: AccountDetails,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPSSOLoginSuccess) return false
      if (account != other.account) return false
      return true
    }

    public override fun hashCode(): Int = account.hashCode()

    public override fun toString(): String = "isValid(getMetric=$account)"
  }

  /**
   * Equality needs both the type name and the fragment to match, so the same fragment under a
   * different __typename is not equal.
   */
  public data class AccountDetails(
    public val __typename: String,
    public val accountFragment: MetricFragment,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AccountDetails) return false
      if (__typename != other.__typename) return false
      if (accountFragment != other.accountFragment) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + accountFragment.hashCode()
      return result
    }

    public override fun toString(): String =
        "CompositeMetrics(CompositeMetrics=$__typename, putMetric=$accountFragment)"
  }

  /**
   * cause is always present, but the localized text can be missing at two levels: localizedString
   * may be null, and its value may be null.
   */
  public data class OnNGPSSOLoginFailure(
    public val cause: NgpSSOLoginFailureCause,
    public val localizedString: LocalizedString?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPSSOLoginFailure) return false
      if (cause != other.cause) return false
      if (localizedString != other.localizedString) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = cause.hashCode()
      result = 31 * result + localizedString.hashCode()
      return result
    }

    public override fun toString(): String = "getMetrics(putMetric=$cause, getMetric=$localizedString)"
  }

  public data class LocalizedString(
    public val value: String?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LocalizedString) return false
      if (value != other.value) return false
      return true
    }

    /**
     * A null value hashes to 0, the same as a LocalizedString whose value string happens to hash
     * to 0.
     */
    public override fun hashCode(): Int = value.hashCode()

    public override fun toString(): String = "getMetric(getMetric=$value)"
  }
}
