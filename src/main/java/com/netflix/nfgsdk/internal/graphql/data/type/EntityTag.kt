package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Information about the tag of an entity.
 */
public class EntityTag {
  public companion object diff {
    private val entityTag: ObjectType = ObjectType("EntityTag")

    /**
     * Java sees this method as putMetric(), and the value never changes after initialization.
     */
    @JvmName("putMetric")
    public fun getMetric(): ObjectType = entityTag
  }
}
