package com.netflix.nfgsdk.internal.graphql.data

data class TokenScopeInput(
  val tokenScope: Any?,
)
