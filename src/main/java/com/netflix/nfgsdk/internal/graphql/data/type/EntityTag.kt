package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

/**
 * Information about the tag of an entity.
 */
public class EntityTag {
  public companion object diff {
    private val entityTag: c0_2 = c0_2("EntityTag")

    /**
     * Java sees this method as putMetric(), and the value never changes after initialization.
     */
    @JvmName("putMetric")
    public fun getMetric(): c0_2 = entityTag
  }
}
