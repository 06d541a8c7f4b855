/*
 * Describes the GraphQL object type NGPProfileSwitchFailure, which declares no implemented
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class CrossPlatformSharedMetadata {
    public companion object {
        public val type: ObjectType = ObjectType("NGPProfileSwitchFailure")
    }
}
