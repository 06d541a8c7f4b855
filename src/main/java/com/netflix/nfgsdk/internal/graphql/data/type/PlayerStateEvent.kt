/*
 * Exposes one Apollo ObjectType named NGPProgress_SlotLimitExceededError, implementing only
 * getScClkTck.type, read when the companion loads.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PlayerStateEvent {
    public companion object {
        public val type: ObjectType = ObjectType("NGPProgress_SlotLimitExceededError",
                implements = listOf(getScClkTck.type))
    }
}
