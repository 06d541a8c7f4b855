package com.netflix.nfgsdk.internal.graphql.data

data class InputRequestOperation(
  val input: Any?,
) {
  fun input() = input
}
