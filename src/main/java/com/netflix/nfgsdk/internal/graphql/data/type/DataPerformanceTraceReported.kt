/*
 * Describes the GraphQL object type NGPPlayerPrivacy_UpdatePrivacySettingError, which lists no
 * implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class DataPerformanceTraceReported {
    public companion object {
        public val type: ObjectType = ObjectType("NGPPlayerPrivacy_UpdatePrivacySettingError")
    }
}
