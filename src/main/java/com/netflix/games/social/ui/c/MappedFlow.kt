/*
 * Adapts a flow of player lists into a flow of friend list sections by wrapping the downstream
 * collector rather than launching extra coroutines.
 */
package com.netflix.games.social.ui.c

import com.netflix.games.social.ui.components.friends.FriendListState as FriendsSection
import com.netflix.games.social.ui.models.SocialPlayer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun Flow<List<SocialPlayer>>.MappedUIFlow(): Flow<FriendsSection> {
    return MappedFlow(this)
}

private class MappedFlow(
    val source: Flow<List<SocialPlayer>>
) : Flow<FriendsSection> {
    override suspend fun collect(collector: FlowCollector<FriendsSection>) {
        // Each collector triggers a fresh collection of the source, and the mapping runs inline in
        // that collector's coroutine.
        source.collect(MappedResultsCollector(collector))
    }
}
