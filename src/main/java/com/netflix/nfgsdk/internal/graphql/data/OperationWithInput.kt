package com.netflix.nfgsdk.internal.graphql.data

data class OperationWithInput(
  val input: Any?,
)
