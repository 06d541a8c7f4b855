/*
 * Holds the GraphQL interface type AppIconEntityInterface, created once with its companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class AppIconEntityInterface {
  companion object {
    val accessor: InterfaceType = InterfaceType("AppIconEntityInterface")
  }
}
