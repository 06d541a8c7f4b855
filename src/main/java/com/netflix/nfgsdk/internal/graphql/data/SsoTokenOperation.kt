package com.netflix.nfgsdk.internal.graphql.data

data class SsoTokenOperation(
  val ssoToken: String,
)
