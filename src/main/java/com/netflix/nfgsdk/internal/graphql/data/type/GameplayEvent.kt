package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

object GameplayEvent {
    /**
     * NGPProgressDeleteSlotResult's outcome type refers to this same instance through Metrics.
     */
    private val ngpProgressDeleteSlotSuccess: c0_2 =
        c0_2("NGPProgress_DeleteSlotSuccess")

    fun ngpProgressDeleteSlotSuccess(): c0_2 = ngpProgressDeleteSlotSuccess

    object Metrics {
        fun ngpProgressDeleteSlotSuccess(): c0_2 = GameplayEvent.ngpProgressDeleteSlotSuccess()
    }
}
