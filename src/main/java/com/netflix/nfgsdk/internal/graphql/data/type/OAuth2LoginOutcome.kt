package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class OAuth2LoginOutcome {
    public companion object {
        /**
         * The type string, not the class name, is "OAuth2LoginOutcome"; keep it verbatim.
         */
        public val type: c0_2 = c0_2("OAuth2LoginOutcome")
    }
}
