/*
 * Exposes the GraphQL object type NGPPlayer_HandleSuggestionsPoolExhaustedError as the companion
 * value type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NoMoreSuggestHandles {
  companion object {
    val type: ObjectType = ObjectType(
        name = "NGPPlayer_HandleSuggestionsPoolExhaustedError"
    )
  }
}
