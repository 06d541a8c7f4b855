/*
 * Holds the Apollo schema descriptor for the GraphQL interface type PinotBaseAction.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class PreferredLanguageSet {
  companion object {
    val type: InterfaceType = InterfaceType(
        name = "PinotBaseAction"
    )
  }
}
