/*
 * Holds the Apollo descriptor for the object type PinotTitleCardWithCharacterEntityTreatment,
 * whose interface list is built once, when the companion object initialises.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Profile {
  companion object {
    val type: ObjectType = ObjectType(
        name = "PinotTitleCardWithCharacterEntityTreatment",
        implements = listOf(SignedOut.diff.CompositeMetrics(), ServerElementEntityData.metric, Achievement.type)
    )
  }
}
