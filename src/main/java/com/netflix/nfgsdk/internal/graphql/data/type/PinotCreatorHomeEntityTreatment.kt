/*
 * Holds the GraphQL object type PinotCreatorHomeEntityTreatment, built with
 * GuestModeSetupEnd.metric and Achievement.type as its two listed types. CompositeMetrics()
 * returns that one instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotCreatorHomeEntityTreatment {
  companion object CompositeMetrics {
    private val creatorHomeEntityTreatmentValue: ObjectType =
        ObjectType(name = "PinotCreatorHomeEntityTreatment", possibleTypes =
        listOf(GuestModeSetupEnd.metric, Achievement.type))

    fun CompositeMetrics(): ObjectType = creatorHomeEntityTreatmentValue
  }
}
