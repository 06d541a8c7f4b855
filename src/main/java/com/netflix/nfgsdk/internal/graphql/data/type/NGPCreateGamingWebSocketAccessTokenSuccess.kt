/*
 * Exposes one shared Apollo ObjectType named "NGPCreateGamingWebSocketAccessTokenSuccess", built
 * once in the companion and returned by putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class NGPCreateGamingWebSocketAccessTokenSuccess {
  public companion object diff {
    private val CompositeMetrics: ObjectType = ObjectType("NGPCreateGamingWebSocketAccessTokenSuccess")

    public fun putMetric(): ObjectType = CompositeMetrics
  }
}
