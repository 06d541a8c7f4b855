package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PlayerPrivacy {
    public companion object {
        /**
         * The registered name comes from this string rather than the class name.
         */
        public val type: c0_2 = c0_2("NGPPlayerPrivacy_Settings")
    }
}
