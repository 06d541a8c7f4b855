package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class CurrentProfile {
    public companion object {
        /**
         * The type name string, not this class name, identifies the type.
         */
        public val type: c0_2 = c0_2("PinotSuggestionEntityTreatment")
    }
}
