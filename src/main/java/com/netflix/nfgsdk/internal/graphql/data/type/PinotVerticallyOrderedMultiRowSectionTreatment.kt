package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotVerticallyOrderedMultiRowSectionTreatment {
    companion object {
        /**
         * This implements the same type as CREX_PinotOptInSectionTreatment and
         * AB70657_PinotSpotlightSectionTreatment.
         */
        val type: c0_2 = c0_2("PinotVerticallyOrderedMultiRowSectionTreatment", implements = listOf(ServePlayerAutoGenHandle.metric))
    }
}
