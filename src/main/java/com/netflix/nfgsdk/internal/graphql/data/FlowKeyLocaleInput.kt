package com.netflix.nfgsdk.internal.graphql.data

data class FlowKeyLocaleInput(
  val flowKey: String,
  val locale: String?,
)
