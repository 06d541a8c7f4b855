/*
 * Exposes one Apollo ObjectType named PinotTallPanelSectionTreatment, built once when the
 * companion object is first initialized.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PlayerTransferInfo {
    public companion object {
        /**
         * Same single implemented type as PlayerAccessCheckError, ServePlayerAutoGenHandle.metric.
         */
        public val type: ObjectType = ObjectType("PinotTallPanelSectionTreatment",
                implements = listOf(ServePlayerAutoGenHandle.metric))
    }
}
