package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

object NGPProgressDeleteSlotResult {
    /**
     * Building this outcome type loads GameplayEvent and three other objects. The members keep the
     * order written here.
     */
    private val ngpProgressDeleteSlotOutcome: i0_2 =
        i0_2("NGPProgress_DeleteSlotOutcome", GameplayEvent.ngpProgressDeleteSlotSuccess(),
            BlobNameNotFoundError.diff.putMetric(),
            SlotConflictError.putMetric.getMetric(), BlobNameInvalidError.CompositeMetrics.diff())

    fun ngpProgressDeleteSlotOutcome(): i0_2 = ngpProgressDeleteSlotOutcome

    object Metrics {
        fun ngpProgressDeleteSlotOutcome(): i0_2 = NGPProgressDeleteSlotResult.ngpProgressDeleteSlotOutcome()
    }
}
