package com.netflix.nfgsdk.internal.graphql.data

data class InputOperation(
  val input: Any?,
) {
  fun input() = input
}
