package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

class TimingEvent {
    companion object CompositeMetrics {
        /**
         * Building this also initializes ShareInfo's and TraceEventFormatTypeX's companions.
         */
        private val type = i0_2("NGPLeaderboard_EntryOutcome",
            ShareInfo.diff.getMetric(),
            TraceEventFormatTypeX.CompositeMetrics.CompositeMetrics())

        fun set() = type
    }
}
