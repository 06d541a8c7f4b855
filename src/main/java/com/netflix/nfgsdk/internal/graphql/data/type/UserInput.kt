package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

class UserInput {
    companion object {
        /**
         * Built once on first access, which also initializes the Severed and NotificationsConfigurationError
         * companions.
         */
        val type: i0_2 =
            i0_2(
                "NGPMessaging_FirebaseConfigOutcome",
                NotificationsFirebaseConfig.set(),
                NotificationsConfigurationError.getMetric(),
            )
    }
}
