/*
 * Holds the Apollo schema descriptor for the GraphQL interface type
 * PinotBaseBillboardEntityTreatment.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class PreferredLanguageSetCached {
  companion object {
    val type: InterfaceType = InterfaceType(
        name = "PinotBaseBillboardEntityTreatment"
    )
  }
}
