/*
 * Describes the GraphQL object type PinotNavigateToDeepLinkInsideAppAction, which implements two
 * interfaces, one of them PinotTrackable through onProfileUpdated.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotNavigateToDeepLinkInsideAppAction {
    companion object getMetric {
        @get:JvmName("diff")
        val type: ObjectType =
            ObjectType(
                "PinotNavigateToDeepLinkInsideAppAction",
                implements = listOf(PreferredLanguageSet.type, onProfileUpdated.type),
            )
    }
}
