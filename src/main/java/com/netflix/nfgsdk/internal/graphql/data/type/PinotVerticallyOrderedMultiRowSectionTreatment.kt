/*
 * Declares the GraphQL object type PinotVerticallyOrderedMultiRowSectionTreatment, which
 * implements the same ServePlayerAutoGenHandle.metric interface as the other Pinot treatments.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotVerticallyOrderedMultiRowSectionTreatment {
    companion object {
        val type: ObjectType = ObjectType("PinotVerticallyOrderedMultiRowSectionTreatment", implements = listOf(ServePlayerAutoGenHandle.metric))
    }
}
