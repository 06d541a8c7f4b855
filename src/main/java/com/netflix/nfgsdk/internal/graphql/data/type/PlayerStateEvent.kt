package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PlayerStateEvent {
    public companion object {
        /**
         * Lists getScClkTck.type, which is read when this companion initialises.
         */
        public val type: c0_2 = c0_2("NGPProgress_SlotLimitExceededError",
                implements = listOf(getScClkTck.type))
    }
}
