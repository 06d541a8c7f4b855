package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class ContextualSynopsis {
    companion object {
        /**
         * Declared by name only. Nothing is listed as implemented.
         */
        val type: c0_2 = c0_2("ContextualSynopsis")
    }
}
