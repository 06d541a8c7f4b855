package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class CrashReportingExtendedApi {
    public companion object {
        /**
         * Unlike CrashReportingApi, this type lists a single implements entry.
         */
        public val type: c0_2 = c0_2("PinotPostPlayPreviewSectionTreatment",
                implements = listOf(ServePlayerAutoGenHandle.metric))
    }
}
