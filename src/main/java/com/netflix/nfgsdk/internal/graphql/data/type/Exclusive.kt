package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Exclusive {
  companion object {
    fun getType(): ObjectType = outerType

    /**
     * Name only. The other ObjectType arguments take their defaults.
     */
    private val outerType: ObjectType = ObjectType("NGPFriendship_Recommendation")
  }
}
