/*
 * Exposes one shared Apollo ObjectType named "PromoVideo", returned by diff().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PromoVideo {
  public companion object getMetric {
    private val set: ObjectType = ObjectType("PromoVideo")

    public fun diff(): ObjectType = set
  }
}
