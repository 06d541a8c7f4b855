/*
 * Declares the GraphQL object type AB70657_PinotSpotlightSectionTreatment, registered as
 * implementing the interface in ServePlayerAutoGenHandle.metric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class AB70657_PinotSpotlightSectionTreatment {
    companion object {
        val type: ObjectType = ObjectType("AB70657_PinotSpotlightSectionTreatment", implements = listOf(ServePlayerAutoGenHandle.metric))
    }
}
