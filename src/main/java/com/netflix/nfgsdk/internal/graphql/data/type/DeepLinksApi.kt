package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class DeepLinksApi {
    public companion object {
        /**
         * This has the same implements pair as CrashReportingApi, under a different type name.
         */
        public val type: c0_2 = c0_2("PinotMessagingNavigateToHomepageAction",
                implements = listOf(PreferredLanguageSet.type, onProfileUpdated.type))
    }
}
