package com.netflix.nfgsdk.internal.graphql.data

data class CredentialsOperation(
  val credentials: Any?,
  val recaptchaResult: Any?,
  val profileIconSize: Any?,
  val locale: com.apollographql.apollo3.api.i,
) {
  fun credentials() = credentials
  fun locale() = locale
  fun profileIconSize() = profileIconSize
  fun recaptchaResult() = recaptchaResult
}
