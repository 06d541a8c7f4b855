/*
 * Describes the GraphQL object type PinotMessagingNavigateToHomepageAction, which implements
 * PreferredLanguageSet.type and onProfileUpdated.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class DeepLinksApi {
    public companion object {
        public val type: ObjectType = ObjectType("PinotMessagingNavigateToHomepageAction",
                implements = listOf(PreferredLanguageSet.type, onProfileUpdated.type))
    }
}
