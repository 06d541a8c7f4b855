/*
 * Describes the GraphQL interface type Node as one shared InterfaceType, which Java reads through
 * getMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * Node interface type
 */
public class GuestModeSetupEnd {
  public companion object diff {
    private val nodeValue: InterfaceType = InterfaceType(
      name = "Node"
    )

    @get:JvmName("getMetric")
    public val metric: InterfaceType
      get() = nodeValue
  }
}
