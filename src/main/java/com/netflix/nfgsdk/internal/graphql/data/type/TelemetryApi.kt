package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class TelemetryApi {
    companion object getMetric {
        /**
         * Second argument is empty; the third holds one ServePlayerAutoGenHandle entry.
         */
        private val type = c0_2("PinotReminderHoverSoonSectionTreatment",
            emptyList(),
            listOf(
                ServePlayerAutoGenHandle.metric))

        fun getMetric() = type
    }
}
