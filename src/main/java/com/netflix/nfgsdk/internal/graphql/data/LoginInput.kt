package com.netflix.nfgsdk.internal.graphql.data

data class LoginInput(
  val ssoToken: String,
  val profileIconSize: Any?,
  val locale: com.apollographql.apollo3.api.i,
)
