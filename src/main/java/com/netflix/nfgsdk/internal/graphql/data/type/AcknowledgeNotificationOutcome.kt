/*
 * Builds the NGPSocial_AcknowledgeNotificationOutcome union from AcknowledgeSuccess's object type
 * and InGameEventBase.metric, once, when the companion initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class AcknowledgeNotificationOutcome {
    companion object diff {
        private val type = UnionType("NGPSocial_AcknowledgeNotificationOutcome",
            AcknowledgeSuccess.putMetric.putMetric(),
            InGameEventBase.metric)

        fun putMetric() = type
    }
}
