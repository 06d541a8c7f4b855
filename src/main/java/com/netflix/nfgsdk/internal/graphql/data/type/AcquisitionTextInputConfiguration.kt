package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

// The name the selections give the GraphQL type "AcquisitionTextInputConfiguration", which SystemMetricsCollector holds: hands on to it.
class AcquisitionTextInputConfiguration {
  companion object {
    fun getType(): ObjectType = SystemMetricsCollector.diff()
  }
}
