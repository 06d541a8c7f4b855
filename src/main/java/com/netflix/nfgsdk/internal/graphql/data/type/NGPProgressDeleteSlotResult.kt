/*
 * Builds the GraphQL union NGPProgress_DeleteSlotOutcome once from four member types. These are
 * read from GameplayEvent, BlobNameNotFoundError, SlotConflictError and BlobNameInvalidError. The
 * nested Metrics object offers a second entry point that forwards to the outer accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

object NGPProgressDeleteSlotResult {
    private val ngpProgressDeleteSlotOutcome: UnionType =
        UnionType("NGPProgress_DeleteSlotOutcome", GameplayEvent.ngpProgressDeleteSlotSuccess(),
            BlobNameNotFoundError.diff.putMetric(),
            SlotConflictError.putMetric.getMetric(), BlobNameInvalidError.CompositeMetrics.diff())

    fun ngpProgressDeleteSlotOutcome(): UnionType = ngpProgressDeleteSlotOutcome

    /**
     * Delegates rather than building its own union, so both entry points return the identical
     * UnionType instance.
     */
    object Metrics {
        fun ngpProgressDeleteSlotOutcome(): UnionType = NGPProgressDeleteSlotResult.ngpProgressDeleteSlotOutcome()
    }
}
