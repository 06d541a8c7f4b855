package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class AB70657_PinotSpotlightSectionTreatment {
    companion object {
        /**
         * This implements the same single type as CREX_PinotOptInSectionTreatment and the other
         * section treatments.
         */
        val type: c0_2 = c0_2("AB70657_PinotSpotlightSectionTreatment", implements = listOf(ServePlayerAutoGenHandle.metric))
    }
}
