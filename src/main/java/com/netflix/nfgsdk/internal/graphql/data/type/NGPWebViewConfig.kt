package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class NGPWebViewConfig {
  companion object {
    /**
     * Name only, with no possibleTypes; the string stays fixed if the class is renamed.
     */
    val type: c0_2 = c0_2(
      name = "NGPWebViewConfig"
    )
  }
}
