/*
 * Holds the Apollo ObjectType NGPProgress_DeleteSlotSuccess, built once at object initialisation;
 * Metrics forwards to the outer accessor, so every caller receives the same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object GameplayEvent {
    /**
     * NGPProgressDeleteSlotResult's outcome type refers to this same instance through Metrics.
     */
    private val ngpProgressDeleteSlotSuccess: ObjectType =
        ObjectType("NGPProgress_DeleteSlotSuccess")

    fun ngpProgressDeleteSlotSuccess(): ObjectType = ngpProgressDeleteSlotSuccess

    object Metrics {
        fun ngpProgressDeleteSlotSuccess(): ObjectType = GameplayEvent.ngpProgressDeleteSlotSuccess()
    }
}
