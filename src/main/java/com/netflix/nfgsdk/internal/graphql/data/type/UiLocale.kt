package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class UiLocale {
    companion object {
        /**
         * Created once on first companion access and shared by every reader.
         */
        val type: c0_2 =
            c0_2(
                name = "NGPMessaging_FirebaseProjectInfo",
            )
    }
}
