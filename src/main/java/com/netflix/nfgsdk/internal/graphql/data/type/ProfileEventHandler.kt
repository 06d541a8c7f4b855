/*
 * Holds the Apollo descriptor for the object type PinotTripleWideBoxshotEntityTreatment, which
 * implements only the interface in Achievement.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ProfileEventHandler {
  companion object {
    val type: ObjectType = ObjectType(
        name = "PinotTripleWideBoxshotEntityTreatment",
        implements = listOf(Achievement.type)
    )
  }
}
