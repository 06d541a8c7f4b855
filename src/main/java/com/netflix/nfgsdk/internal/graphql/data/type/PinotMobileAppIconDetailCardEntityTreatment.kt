/*
 * Holds the ObjectType for PinotMobileAppIconDetailCardEntityTreatment with three possible types.
 * SignedOut's entry comes from a function call, the other two from companion properties. Java
 * reads it through diff().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotMobileAppIconDetailCardEntityTreatment {
    companion object putMetric {
        /**
         * List order stays as written: SignedOut, ServerElementEntityData, then Achievement.
         */
        @get:JvmName("diff")
        val type: ObjectType = ObjectType(
                name = "PinotMobileAppIconDetailCardEntityTreatment",
                possibleTypes = listOf(SignedOut.CompositeMetrics(), ServerElementEntityData.metric, Achievement.type)
        )

    }
}
