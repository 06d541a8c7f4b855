/*
 * Describes the GraphQL object type PinotPageUpdateAction, which implements
 * PreferredLanguageSet.type and onProfileUpdated.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class CrashReportingApi {
    public companion object {
        public val type: ObjectType = ObjectType("PinotPageUpdateAction",
                implements = listOf(PreferredLanguageSet.type, onProfileUpdated.type))
    }
}
