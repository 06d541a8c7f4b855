/*
 * Holds one shared ObjectType for the GraphQL type PinotCharacterCircleEntityTreatment, built on
 * first companion access with Achievement.type as its single possible type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotCharacterCircleEntityTreatment {
  public companion object getMetric {
    /**
     * Java reaches this through PinotCharacterCircleEntityTreatment.type rather than getType().
     */
    @get:JvmName("set")
    public val type: ObjectType = ObjectType(
      name = "PinotCharacterCircleEntityTreatment",
      possibleTypes = listOf(
        Achievement.type
      ),
    )
  }
}
