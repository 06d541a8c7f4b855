/*
 * Exposes a single GraphQL ObjectType named NGPSignupMembershipActiveMode through the companion's
 * set accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SocialPresenceUpdated {
  companion object diff {
    /**
     * It is created once per companion, so every call to set returns this same object.
     */
    private val metric: ObjectType = ObjectType(type = "NGPSignupMembershipActiveMode")

    fun set(): ObjectType = metric
  }
}
