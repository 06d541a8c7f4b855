package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

/** @suppress */
class DiscoveryUiAgent {
    /** @suppress */
    companion object getMetric {
        /**
         * Java sees this getter as putMetric(); the three interfaces come from other companions,
         * kept in this order.
         */
        @get:JvmName("putMetric")
        val putMetric: c0_2 = c0_2(
            name = "PinotListSection",
            interfaces = listOf(
                GuestModeSetupEnd.metric,
                SavePlayerHandleEnd.metric,
                PinotEntityCollectionSection.diff.CompositeMetrics,
            ),
        )
    }
}
