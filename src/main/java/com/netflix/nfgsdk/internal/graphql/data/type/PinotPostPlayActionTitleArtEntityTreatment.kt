/*
 * Declares the GraphQL object type PinotPostPlayActionTitleArtEntityTreatment, listing two
 * possible types taken from other classes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotPostPlayActionTitleArtEntityTreatment {
  public companion object set {
    /**
     * Java reads it as PinotPostPlayActionTitleArtEntityTreatment.set.putMetric().
     */
    @get:JvmName("putMetric")
    public val type: ObjectType = ObjectType(
      name = "PinotPostPlayActionTitleArtEntityTreatment",
      possibleTypes = listOf(
        AlertPresented.CompositeMetrics,
        Achievement.type
      ),
    )
  }
}
