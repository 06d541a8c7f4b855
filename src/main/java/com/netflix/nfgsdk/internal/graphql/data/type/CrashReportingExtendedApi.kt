/*
 * Describes the GraphQL object type PinotPostPlayPreviewSectionTreatment, with
 * ServePlayerAutoGenHandle.metric as its one implemented type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class CrashReportingExtendedApi {
    public companion object {
        public val type: ObjectType = ObjectType("PinotPostPlayPreviewSectionTreatment",
                implements = listOf(ServePlayerAutoGenHandle.metric))
    }
}
