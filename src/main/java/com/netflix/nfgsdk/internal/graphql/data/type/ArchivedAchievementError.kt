package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ArchivedAchievementError {
    companion object getMetric {
        /**
         * Java name is putMetric(); Kotlin callers still read ArchivedAchievementError.type.
         */
        @get:JvmName("putMetric")
        val type: ObjectType = ObjectType("NGPAchievement_ArchivedAchievementError")
    }
}
