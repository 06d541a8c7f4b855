/*
 * Exposes the GraphQL object type PageInfo as one companion value named type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Information about the paginated response.
 */
public class PageInfo {
    public companion object {
        public val type: ObjectType = ObjectType("PageInfo")
    }
}
