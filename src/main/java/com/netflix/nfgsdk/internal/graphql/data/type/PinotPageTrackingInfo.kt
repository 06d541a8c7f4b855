/*
 * Exposes one Apollo interface type descriptor named PinotPageTrackingInfo, created once in the
 * companion and returned unchanged by getMetric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class PinotPageTrackingInfo {
    companion object putMetric {
        private val pageTrackingInfoValue: InterfaceType = InterfaceType(name = "PinotPageTrackingInfo")
        fun getMetric(): InterfaceType = pageTrackingInfoValue
    }
}
