package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * The reCAPTCHA outcome sent with a credentials login (the login's recaptchaResult variable). Each
 * field is sent only when Present.
 */
data class LoginOptionsInput(
  val captchaToken: Optional<String?> = Optional.Absent,
  val captchaTime: Optional<Int?> = Optional.Absent,
  val captchaError: Optional<String?> = Optional.Absent,
)
