package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class NGPAccessDeniedError {
    companion object {
        /**
         * Declared by name only, with no implements list, unlike the treatment types.
         */
        val type: c0_2 = c0_2("NGPAccessDeniedError")
    }
}
