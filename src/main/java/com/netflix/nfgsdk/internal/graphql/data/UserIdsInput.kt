package com.netflix.nfgsdk.internal.graphql.data

data class UserIdsInput(
  val userIds: Any?,
)
