/*
 * Companion set exposes one shared ObjectType named AcquisitionRecaptchaConfiguration through
 * diff(), callable as SystemMetricsLoggerDelegate.diff().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SystemMetricsLoggerDelegate {
    companion object set {
        private val type = ObjectType("AcquisitionRecaptchaConfiguration")

        fun diff() = type
    }
}
