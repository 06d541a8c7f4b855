/*
 * Holds the Apollo interface type descriptor for the GraphQL interface
 * PinotUnifiedEntityContainer.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class Achievement {
  companion object {
    val type: InterfaceType = InterfaceType("PinotUnifiedEntityContainer")
  }
}
