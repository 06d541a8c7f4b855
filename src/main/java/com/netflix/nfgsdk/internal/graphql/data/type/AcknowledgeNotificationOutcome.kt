package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

class AcknowledgeNotificationOutcome {
    companion object diff {
        /**
         * Built once; building it also initializes both referenced companions first.
         */
        private val type = i0_2("NGPSocial_AcknowledgeNotificationOutcome",
            AcknowledgeSuccess.putMetric.putMetric(),
            InGameEventBase.metric)

        fun putMetric() = type
    }
}
