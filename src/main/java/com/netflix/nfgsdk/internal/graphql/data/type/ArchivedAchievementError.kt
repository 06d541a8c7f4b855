package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class ArchivedAchievementError {
    companion object getMetric {
        /**
         * Java name is putMetric(); Kotlin callers still read ArchivedAchievementError.type.
         */
        @get:JvmName("putMetric")
        val type: c0_2 = c0_2("NGPAchievement_ArchivedAchievementError")
    }
}
