/*
 * Describes the GraphQL object type PinotProfileSectionTreatment, which implements the single
 * interface taken from ServePlayerAutoGenHandle.metric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * PinotProfileSectionTreatment object type
 */
public class InGameEvent {
  public companion object CompositeMetrics {
    /**
     * ServePlayerAutoGenHandle.metric is read while this value is built, when this companion is
     * first used.
     */
    private val treatmentValue: ObjectType = ObjectType(
      name = "PinotProfileSectionTreatment",
      implements = listOf(ServePlayerAutoGenHandle.metric)
    )

    @get:JvmName("set")
    public val metric: ObjectType
      get() = treatmentValue
  }
}
