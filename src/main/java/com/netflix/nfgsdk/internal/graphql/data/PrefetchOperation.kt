package com.netflix.nfgsdk.internal.graphql.data

data class PrefetchOperation(
  val prefetch: com.apollographql.apollo3.api.f,
) {
  fun prefetch() = prefetch
}
