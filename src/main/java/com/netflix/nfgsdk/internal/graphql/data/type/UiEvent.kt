package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class UiEvent {
    companion object {
        /**
         * Built once on first companion access, which also initializes ServePlayerAutoGenHandle's
         * companion.
         */
        val type: c0_2 =
            c0_2(
                name = "PinotCharacterSectionTreatment",
                message =
                    listOf(
                        ServePlayerAutoGenHandle.metric,
                    ),
            )
    }
}
