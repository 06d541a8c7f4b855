package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class UserInput {
    companion object {
        /**
         * Built once on first access, which also initializes the Severed and NotificationsConfigurationError
         * companions.
         */
        val type: UnionType =
            UnionType(
                "NGPMessaging_FirebaseConfigOutcome",
                NotificationsFirebaseConfig.set(),
                NotificationsConfigurationError.getMetric(),
            )
    }
}
