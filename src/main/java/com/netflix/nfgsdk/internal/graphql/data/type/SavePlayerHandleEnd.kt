package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class SavePlayerHandleEnd {
  companion object Metric {
    /**
     * Built with InterfaceType rather than ObjectType and given only a type string.
     */
    @get:JvmName("set")
    val metric: InterfaceType = InterfaceType(
      type = "PinotBaseSection"
    )
  }
}
