/*
 * Holds the PinotOrientationMetadata object type with no implemented interfaces, exposed to Java
 * under the getter name diff.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotOrientationMetadata {
  public companion object CompositeMetrics {
    private val pinotOrientationMetadata: ObjectType = ObjectType("PinotOrientationMetadata")

    @JvmName("diff")
    public fun getMetric(): ObjectType = pinotOrientationMetadata
  }
}
