/*
 * getMetric() returns one shared ObjectType named PinotReminderHoverSoonSectionTreatment, with no
 * key fields and ServePlayerAutoGenHandle.metric as its interface.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class TelemetryApi {
    companion object getMetric {
        private val type = ObjectType("PinotReminderHoverSoonSectionTreatment",
            emptyList(),
            listOf(
                ServePlayerAutoGenHandle.metric))

        fun getMetric() = type
    }
}
