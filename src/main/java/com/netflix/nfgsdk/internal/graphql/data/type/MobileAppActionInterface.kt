/*
 * Holds one shared InterfaceType for the schema interface MobileAppActionInterface, built when the
 * companion loads.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class MobileAppActionInterface {
  companion object {
    val accessor: InterfaceType = InterfaceType("MobileAppActionInterface")
  }
}
