package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class DataPerformanceTraceReported {
    public companion object {
        /**
         * The type is built from its name only; no implemented types are listed.
         */
        public val type: c0_2 = c0_2("NGPPlayerPrivacy_UpdatePrivacySettingError")
    }
}
