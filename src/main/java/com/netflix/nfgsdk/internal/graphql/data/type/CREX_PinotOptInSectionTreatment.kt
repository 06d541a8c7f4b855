/*
 * Declares the GraphQL object type CREX_PinotOptInSectionTreatment, registered as implementing the
 * interface in ServePlayerAutoGenHandle.metric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class CREX_PinotOptInSectionTreatment {
    companion object {
        val type: ObjectType = ObjectType("CREX_PinotOptInSectionTreatment", implements = listOf(ServePlayerAutoGenHandle.metric))
    }
}
