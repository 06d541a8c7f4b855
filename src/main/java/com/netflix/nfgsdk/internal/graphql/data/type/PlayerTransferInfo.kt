package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PlayerTransferInfo {
    public companion object {
        /**
         * Same single implemented type as PlayerAccessCheckError, ServePlayerAutoGenHandle.metric.
         */
        public val type: c0_2 = c0_2("PinotTallPanelSectionTreatment",
                implements = listOf(ServePlayerAutoGenHandle.metric))
    }
}
