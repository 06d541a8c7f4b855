/*
 * Holds the Apollo ObjectType for the GraphQL type NGPPlayerPrivacy_Settings.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PlayerPrivacy {
    public companion object {
        public val type: ObjectType = ObjectType("NGPPlayerPrivacy_Settings")
    }
}
