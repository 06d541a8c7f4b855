/*
 * Declares an object type whose implements list holds three types, each read from another holder
 * when this companion first loads.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotShortBoxshotEntityTreatment {

  companion object set {
    @get:JvmName("CompositeMetrics")
    val type: ObjectType = ObjectType("PinotShortBoxshotEntityTreatment",
        implements = listOf(SignedOut.diff.CompositeMetrics(),
        ServerElementEntityData.metric, Achievement.type))
  }
}
