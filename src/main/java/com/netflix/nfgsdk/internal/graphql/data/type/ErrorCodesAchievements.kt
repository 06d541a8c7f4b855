/*
 * Declares the Apollo interface type "PinotMessagingBaseSectionTreatment". Kotlin reads it as set,
 * while the JVM getter is named putMetric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

/** @suppress */
class ErrorCodesAchievements {
    /** @suppress */
    companion object putMetric {
        @get:JvmName("putMetric")
        val set: InterfaceType = InterfaceType(
            name = "PinotMessagingBaseSectionTreatment",
        )
    }
}
