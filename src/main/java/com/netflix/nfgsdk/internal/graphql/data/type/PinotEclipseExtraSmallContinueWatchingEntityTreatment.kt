/*
 * Describes the ObjectType "PinotEclipseExtraSmallContinueWatchingEntityTreatment" as implementing
 * the interface held in Achievement.type; set() returns this single shared descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotEclipseExtraSmallContinueWatchingEntityTreatment {
  public companion object putMetric {
    private val getMetric: ObjectType = ObjectType("PinotEclipseExtraSmallContinueWatchingEntityTreatment",
        implements = listOf(Achievement.type))

    public fun set(): ObjectType = getMetric
  }
}
