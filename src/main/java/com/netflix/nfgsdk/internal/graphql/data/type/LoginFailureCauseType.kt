/*
 * Maps the GraphQL enum LoginFailureCause to constants that each carry their server string, and
 * the companion turns incoming strings back into constants and exposes the schema EnumType.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class LoginFailureCauseType(@get:JvmName("set") val rawValue: String) {
  INCORRECT_USER_LOGIN_ID("INCORRECT_USER_LOGIN_ID"),
  INCORRECT_PHONE_NUMBER("INCORRECT_PHONE_NUMBER"),
  INCORRECT_PASSWORD("INCORRECT_PASSWORD"),
  INACTIVE_SUBSCRIPTION("INACTIVE_SUBSCRIPTION"),
  THROTTLING("THROTTLING"),
  INELIGIBLE("INELIGIBLE"),
  APP_UPDATE_REQUIRED("APP_UPDATE_REQUIRED"),
  UNKNOWN_ERROR("UNKNOWN_ERROR"),
  ACCOUNT_PASSWORD_NOT_SET("ACCOUNT_PASSWORD_NOT_SET"),
  UNKNOWN__("UNKNOWN__");

  companion object CompositeMetrics {
    private val type: EnumType = EnumType("LoginFailureCause")

    // Values this client does not know map to UNKNOWN__.
    fun getMetric(`value`: String): LoginFailureCauseType = values().find {
      it.rawValue  ==  value
    } ?: UNKNOWN__

    fun putMetric(): EnumType = type
  }
}
