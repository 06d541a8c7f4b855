/*
 * Declares the GraphQL union type PinotSection with eleven member types. UnionType takes its
 * members as arguments after the name, so adding a section type to this union means adding another
 * argument to the call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class PinotSection {
    companion object {
        val type: UnionType = UnionType("PinotSection", PinotSingleItemSection.type, getProfiles.set.putMetric(),
            PinotCarouselSection.diff, PinotCreatorHomeSection.getMetric(), withError.diff.diff(),
            DiscoveryUiAgent.putMetric,
            getInstanceInternalNetflixGames_1_8_1_37_release.CompositeMetrics.CompositeMetrics(),
            PinotPopularSearchesListSection.set.set, Custom.type, getCheckpointDesc.diff.CompositeMetrics(),
            PinotNestedCarouselSection.getMetric())
    }
}
