package com.netflix.nfgsdk.internal.graphql.data

data class AppDataOperation(
  val appData: Any?,
)
