/*
 * Wraps a flow of player lists so that every list reaching a collector has first been re-sorted,
 * with the sorting done inline during collection.
 */
package com.netflix.games.social.ui.c

import com.netflix.games.social.ui.models.SocialPlayer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun Flow<List<SocialPlayer>>.SortedFlow(): Flow<List<SocialPlayer>> {
    return SortedFlow(this)
}

private class SortedFlow(
    val source: Flow<List<SocialPlayer>>
) : Flow<List<SocialPlayer>> {
    override suspend fun collect(collector: FlowCollector<List<SocialPlayer>>) {
        source.collect(SortedResultsCollector(collector))
    }
}
