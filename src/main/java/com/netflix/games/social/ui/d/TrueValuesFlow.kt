package com.netflix.games.social.ui.d

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [Flow] of [Boolean] that passes on only the true values of [source]
 */
internal class TrueValuesFlow(
    private val source: Flow<Boolean>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call collects source anew, dropping false values before they reach
        // collector.
        source.collect(FilteringCollector(collector))
    }
}
