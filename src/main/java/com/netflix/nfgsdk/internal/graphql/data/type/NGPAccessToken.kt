/*
 * Exposes one shared Apollo ObjectType named "NGPAccessToken", built once and returned by
 * CompositeMetrics().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class NGPAccessToken {
  public companion object diff {
    private val set: ObjectType = ObjectType("NGPAccessToken")

    public fun CompositeMetrics(): ObjectType = set
  }
}
