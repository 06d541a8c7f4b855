package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class CrashReportingApi {
    public companion object {
        /**
         * This has the same two implements entries as CrashReporterConfig; only the name differs.
         */
        public val type: c0_2 = c0_2("PinotPageUpdateAction",
                implements = listOf(PreferredLanguageSet.type, onProfileUpdated.type))
    }
}
