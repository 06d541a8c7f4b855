package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PlayerAccessCheckError {
    public companion object {
        /**
         * Reads ServePlayerAutoGenHandle.metric when this companion loads, so that value must
         * already exist.
         */
        public val type: c0_2 = c0_2("PinotAccessibilityEmptySectionTreatment",
                implements = listOf(ServePlayerAutoGenHandle.metric))
    }
}
