package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class CrashReporterConfig {
    public companion object {
        /**
         * This implements list is built once, when the companion object first loads.
         */
        public val type: c0_2 = c0_2("PinotNavigateToAppStoreAction",
                implements = listOf(PreferredLanguageSet.type, onProfileUpdated.type))
    }
}
