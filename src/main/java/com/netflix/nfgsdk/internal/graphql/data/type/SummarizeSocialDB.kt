package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

class SummarizeSocialDB {
    companion object diff {
        /**
         * Built once; building it also initializes both referenced companions first.
         */
        private val type = i0_2("NGPSocial_AcknowledgeNotificationOutcome",
            SummarizeStatDB.putMetric.putMetric(),
            InGameEventBase.metric)

        fun putMetric() = type
    }
}
