package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class Utilities {
    companion object {
        /**
         * A single shared value, created when the companion is first touched.
         */
        val type: c0_2 =
            c0_2(
                name = "AndroidGameInstallation",
            )
    }
}
