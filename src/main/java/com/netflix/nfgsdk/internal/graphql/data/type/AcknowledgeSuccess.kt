package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class AcknowledgeSuccess {
    companion object putMetric {
        /**
         * Built once; putMetric() always returns this same instance.
         */
        private val type = c0_2("NGPSocial_AcknowledgeNotificationSuccess")

        fun putMetric() = type
    }
}
