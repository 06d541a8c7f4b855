package com.netflix.nfgsdk.internal.graphql.data

data class AuthorizationCodeOperation(
  val authorizationCode: String?,
  val state: String?,
  val profileIconSize: Any?,
)
