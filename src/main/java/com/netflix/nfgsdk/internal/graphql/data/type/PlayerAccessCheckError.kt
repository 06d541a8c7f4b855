package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PlayerAccessCheckError {
    public companion object {
        /**
         * Reads ServePlayerAutoGenHandle.metric when this companion loads, so that value must
         * already exist.
         */
        public val type: ObjectType = ObjectType("PinotAccessibilityEmptySectionTreatment",
                implements = listOf(ServePlayerAutoGenHandle.metric))
    }
}
