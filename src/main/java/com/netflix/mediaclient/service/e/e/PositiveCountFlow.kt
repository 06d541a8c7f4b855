package com.netflix.mediaclient.service.e.e

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits whether each upstream count is greater than zero.
internal class PositiveCountFlow(private val upstream: Flow<Int>) : Flow<Boolean> {
    /**
     * Each collection starts a fresh collection of upstream, mapping every count as it arrives.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(PositiveCountMapper(collector))
    }
}
