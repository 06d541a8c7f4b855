/*
 * Sorts each emitted list with MetricComparators.byValue and forwards a new list; sortedWith is
 * stable, so ties keep the source order.
 */
package com.netflix.games.social.ui.c

import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.games.social.ui.viewmodel.MetricComparators
import kotlinx.coroutines.flow.FlowCollector

internal class SortedResultsCollector(
    val collector: FlowCollector<List<SocialPlayer>>
) : FlowCollector<List<SocialPlayer>> {
    override suspend fun emit(value: List<SocialPlayer>) {
        collector.emit(value.sortedWith(MetricComparators.byValue))
    }
}
