/*
 * Exposes the GraphQL object type OAuth2LoginOutcome as the companion value type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class OAuth2LoginOutcome {
    public companion object {
        public val type: ObjectType = ObjectType("OAuth2LoginOutcome")
    }
}
