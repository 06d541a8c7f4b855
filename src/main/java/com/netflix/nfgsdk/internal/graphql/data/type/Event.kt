package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Event {
  companion object {
    fun getType(): ObjectType = outerType

    /**
     * No possibleTypes is passed, so the ObjectType default for it applies.
     */
    private val outerType: ObjectType = ObjectType("NGPPlayerPrivacy_SelfPlayerBlockError")
  }
}
