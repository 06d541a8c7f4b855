/*
 * Exposes the GraphQL object type "PinotMessagingContentBlockEntityTreatment", built once, with
 * Achievement.type as its only possibleTypes entry.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ErrorCodesSocial {
  companion object {
    fun getType(): ObjectType = outerType

    private val outerType: ObjectType =
        ObjectType("PinotMessagingContentBlockEntityTreatment", possibleTypes = listOf(Achievement.type))
  }
}
