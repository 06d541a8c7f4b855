package com.netflix.nfgsdk.internal.graphql.data

data class ParamsOperation(
  val params: Any?,
) {
  fun params() = params
}
