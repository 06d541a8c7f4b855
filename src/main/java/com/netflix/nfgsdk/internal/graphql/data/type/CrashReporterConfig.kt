/*
 * Describes the GraphQL object type PinotNavigateToAppStoreAction, which implements the types held
 * by PreferredLanguageSet and onProfileUpdated.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class CrashReporterConfig {
    public companion object {
        public val type: ObjectType = ObjectType("PinotNavigateToAppStoreAction",
                implements = listOf(PreferredLanguageSet.type, onProfileUpdated.type))
    }
}
