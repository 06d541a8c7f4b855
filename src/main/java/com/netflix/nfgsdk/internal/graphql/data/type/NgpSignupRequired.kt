package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NgpSignupRequired {
    companion object putMetric {
        /**
         * Java calls this getter as NgpSignupRequired.set, not getSet().
         */
        @get:JvmName("set")
        val set = ObjectType(name = "NGPSignupRequired")
    }
}
