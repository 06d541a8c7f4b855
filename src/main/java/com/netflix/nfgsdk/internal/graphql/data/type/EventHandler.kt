/*
 * Exposes the GraphQL object type "PinotSmallGameUpdateWithAppIconEntityTreatment", built once,
 * with Achievement.type as its only possibleTypes entry.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class EventHandler {
  companion object {
    fun getType(): ObjectType = outerType

    private val outerType: ObjectType =
        ObjectType("PinotSmallGameUpdateWithAppIconEntityTreatment", possibleTypes = listOf(Achievement.type))
  }
}
