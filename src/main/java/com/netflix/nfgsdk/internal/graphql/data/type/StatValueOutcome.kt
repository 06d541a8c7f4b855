/*
 * Declares the union NGPStat_StatValueOutcome over the success, getControllerCharacteristics and
 * not-found types, built once as the type property.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class StatValueOutcome {
  companion object {
    val type: UnionType = UnionType("NGPStat_StatValueOutcome", StatValueSuccess.statValueSuccess,
        getControllerCharacteristics.type, StatValueNotFoundError.statValueNotFoundError)
  }
}
