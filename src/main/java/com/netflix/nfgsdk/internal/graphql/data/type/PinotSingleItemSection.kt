package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotSingleItemSection {
    companion object getMetric {
        /**
         * GuestModeSetupEnd comes first here, unlike the treatment types that list it last.
         */
        @get:JvmName("putMetric")
        val type: c0_2 =
            c0_2(
                "PinotSingleItemSection",
                implements = listOf(GuestModeSetupEnd.metric, SavePlayerHandleEnd.metric),
            )
    }
}
