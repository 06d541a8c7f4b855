package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotPlaybackButton {
    companion object {
        /**
         * Declared by name only, with no field entries listed.
         */
        val type: c0_2 = c0_2(
            name = "PinotPlaybackButton"
        )
    }
}
