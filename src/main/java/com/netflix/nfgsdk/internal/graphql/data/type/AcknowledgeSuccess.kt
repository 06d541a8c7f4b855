/*
 * Holds the NGPSocial_AcknowledgeNotificationSuccess object type, which putMetric() returns for
 * the acknowledge-outcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class AcknowledgeSuccess {
    companion object putMetric {
        private val type = ObjectType("NGPSocial_AcknowledgeNotificationSuccess")

        fun putMetric() = type
    }
}
