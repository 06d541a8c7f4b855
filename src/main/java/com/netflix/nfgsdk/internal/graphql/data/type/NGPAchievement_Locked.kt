package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class NGPAchievement_Locked {
    companion object {
        /**
         * Declared by name only, with no implemented types listed.
         */
        val type: c0_2 = c0_2("NGPAchievement_Locked")
    }
}
