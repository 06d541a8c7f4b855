/*
 * Exposes a single GraphQL ObjectType named NGPSignupReturningAccountMode through the companion's
 * set accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SocialRemoveFriendEnd {
  companion object set {
    /**
     * SocialPresentActionSheetEnd lists this type as a member of its union.
     */
    private val metric: ObjectType = ObjectType(type = "NGPSignupReturningAccountMode")

    fun set(): ObjectType = metric
  }
}
