package com.netflix.nfgsdk.internal.graphql.data

data class GraphQLTestMetricQuery(
  val metric: Any?,
)
