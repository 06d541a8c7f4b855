/*
 * Creates a single ObjectType in the companion with Achievement.type as its only implemented type,
 * and set() hands back that same object each call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class SignInSucceeded {
  public companion object CompositeMetrics {
    private val definition: ObjectType = ObjectType(
      name = "PinotBoxShotWithRankEntityTreatment",
      implements = listOf(
        Achievement.type,
      ),
    )

    public fun set(): ObjectType = definition
  }
}
