/*
 * getMetric() returns one Apollo ObjectType named AcquisitionSignupError, built once with the
 * companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SystemMetrics {
    companion object getMetric {
        private val type = ObjectType("AcquisitionSignupError")

        fun getMetric() = type
    }
}
