/*
 * Holds the Apollo ObjectType for NGPPlayerPrivacy_UpdatePrivacySettingSuccess; Kotlin reads it as
 * getMetric, and Java calls CompositeMetrics().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class LocalNotificationScheduled {
    companion object set {
        @get:JvmName("CompositeMetrics")
        val getMetric: ObjectType = ObjectType("NGPPlayerPrivacy_UpdatePrivacySettingSuccess")
    }
}
