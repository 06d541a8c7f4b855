/*
 * Exposes a single GraphQL ObjectType named NGPSignupOrderConfirmMode through the companion's set
 * accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SocialRemoveFriendStart {
  companion object diff {
    /**
     * SocialPresentActionSheetEnd lists this type as a member of its union.
     */
    private val metric: ObjectType = ObjectType(type = "NGPSignupOrderConfirmMode")

    fun set(): ObjectType = metric
  }
}
