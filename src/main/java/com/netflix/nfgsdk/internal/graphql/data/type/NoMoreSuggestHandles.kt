package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class NoMoreSuggestHandles {
  companion object {
    /**
     * Only a name is passed here, with no implements list.
     */
    val type: c0_2 = c0_2(
        name = "NGPPlayer_HandleSuggestionsPoolExhaustedError"
    )
  }
}
