package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

class StatValueOutcome {
  companion object {
    /**
     * Besides its own name, this holds the type values of three other holders, read when this
     * companion initialises.
     */
    val type: i0_2 = i0_2("NGPStat_StatValueOutcome", StatValueSuccess.statValueSuccess,
        getControllerCharacteristics.type, StatValueNotFoundError.statValueNotFoundError)
  }
}
