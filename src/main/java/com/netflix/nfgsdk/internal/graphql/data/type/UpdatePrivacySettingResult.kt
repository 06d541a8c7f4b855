package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

public class UpdatePrivacySettingResult {
    /**
     * getMetric is built on first companion access and reads two other companions' values at that
     * point.
     */
    public companion object set {
        @get:JvmName("getMetric")
        public val getMetric: i0_2 = i0_2("NGPPlayerPrivacy_UpdatePrivacySettingOutcome",
            LocalNotificationScheduled.getMetric, DataPerformanceTraceReported.type)
    }
}
