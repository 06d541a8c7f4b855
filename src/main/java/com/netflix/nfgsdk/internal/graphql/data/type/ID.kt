package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.r_2

class nativeInvoke {
    companion object diff {
        /**
         * The compiler never checks the kotlin.String text against a real class.
         */
        @get:JvmName("diff")
        val type: r_2 = r_2("ID", "kotlin.String")
    }
}
