package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

class PinotSection {
    companion object {
        /**
         * The name is followed by eleven values taken from members of other types. Their order
         * follows the argument list.
         */
        val type: i0_2 = i0_2("PinotSection", onNetflixUiShown.getMetric.putMetric(), getProfiles.set.putMetric(),
            getSize.getMetric.diff(), component2.getMetric.CompositeMetrics(), withError.diff.diff(),
            DiscoveryUiAgent.getMetric.putMetric(),
            getInstanceInternalNetflixGames_1_8_1_37_release.CompositeMetrics.CompositeMetrics(),
            getSymbolicationId.set.set(), Custom.putMetric.set(), getCheckpointDesc.diff.CompositeMetrics(),
            component4.set.diff())
    }
}
