package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class NGPPlayerPrivacySetting {
    companion object {
        /**
         * The name string keeps an underscore after NGPPlayerPrivacy; the class name drops it.
         */
        val type: c0_2 = c0_2(
            name = "NGPPlayerPrivacy_Setting"
        )
    }
}
