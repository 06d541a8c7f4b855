/*
 * Names the GraphQL type PinotTextCardEntityTreatment and lists Achievement.type as its only
 * possibleTypes entry, once the companion loads.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotTextCardEntityTreatment {
  public companion object {
    public val type: ObjectType = ObjectType("PinotTextCardEntityTreatment", possibleTypes =
        listOf(Achievement.type))
  }
}
