/*
 * Describes the GraphQL object type NGPLeaderboard_VersionNotFoundError, which implements no
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class DeepLinkSharedContext {
    public companion object {
        public val type: ObjectType = ObjectType("NGPLeaderboard_VersionNotFoundError")
    }
}
