package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotEntityPlaybackAction {
    companion object {
        /**
         * Same three field entries as PinotEntityShareAction; only the name string tells them
         * apart.
         */
        val type: c0_2 = c0_2(
            name = "PinotEntityPlaybackAction",
            fields = listOf(
                PreferredLanguageSet.type,
                onProfileUpdated.type,
                PinotUnifiedEntityAction.type
            )
        )
    }
}
