/*
 * Describes the GraphQL object type PinotSuggestionEntityTreatment, which lists no implemented
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class CurrentProfile {
    public companion object {
        public val type: ObjectType = ObjectType("PinotSuggestionEntityTreatment")
    }
}
