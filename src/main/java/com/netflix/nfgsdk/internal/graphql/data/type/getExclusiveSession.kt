package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class getExclusiveSession {
    companion object getMetric {
        /**
         * Java name is putMetric(); Kotlin callers still read getExclusiveSession.type.
         */
        @get:JvmName("putMetric")
        val type: c0_2 = c0_2("NGPAchievement_ArchivedAchievementError")
    }
}
