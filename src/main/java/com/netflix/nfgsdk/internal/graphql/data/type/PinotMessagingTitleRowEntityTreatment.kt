/*
 * Describes the PinotMessagingTitleRowEntityTreatment object type as implementing
 * Achievement.type, and returns that single shared instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotMessagingTitleRowEntityTreatment {
  public companion object putMetric {
    /**
     * This reads Achievement.type, so that companion initializes first.
     */
    private val pinotMessagingTitleRowEntityTreatment: ObjectType =
        ObjectType("PinotMessagingTitleRowEntityTreatment", implements = listOf(Achievement.type))

    /**
     * Java sees this getter as set, while Kotlin code calls getMetric.
     */
    @JvmName("set")
    public fun getMetric(): ObjectType = pinotMessagingTitleRowEntityTreatment
  }
}
