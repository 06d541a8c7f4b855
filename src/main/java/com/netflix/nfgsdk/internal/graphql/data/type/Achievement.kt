package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

class Achievement {
  companion object {
    /**
     * Carries the schema name shown here, which is not derived from the class name.
     */
    val type: x_2 = x_2("PinotUnifiedEntityContainer")
  }
}
