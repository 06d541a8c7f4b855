package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class LocalNotificationScheduled {
    companion object set {
        /**
         * Kotlin reads getMetric, while Java reads the same value via CompositeMetrics().
         */
        @get:JvmName("CompositeMetrics")
        val getMetric: c0_2 = c0_2("NGPPlayerPrivacy_UpdatePrivacySettingSuccess")
    }
}
