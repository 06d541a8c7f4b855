package com.netflix.nfgsdk.internal.graphql.data

data class InputWrapper(
  val input: Any?,
)
