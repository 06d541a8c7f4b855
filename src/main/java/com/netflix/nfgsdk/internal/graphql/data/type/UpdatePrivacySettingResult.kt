/*
 * Declares the union NGPPlayerPrivacy_UpdatePrivacySettingOutcome over the
 * LocalNotificationScheduled and DataPerformanceTraceReported types; Java reads it through
 * getMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

public class UpdatePrivacySettingResult {
    public companion object set {
        @get:JvmName("getMetric")
        public val getMetric: UnionType = UnionType("NGPPlayerPrivacy_UpdatePrivacySettingOutcome",
            LocalNotificationScheduled.getMetric, DataPerformanceTraceReported.type)
    }
}
