/*
 * Turns each list of players the source emits into one suggested-friends section and forwards it
 * downstream, keeping the order of emissions and running in the caller's coroutine.
 */
package com.netflix.games.social.ui.c

import com.netflix.games.social.ui.components.friends.FriendListState as FriendsSection
import com.netflix.games.social.ui.components.playerlist.PlayerListType as FriendsSectionType
import com.netflix.games.social.ui.models.SocialListItem.Update as SuggestedFriendUIItem
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.nfgsdk.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.collections.immutable.toImmutableList

internal class MappedResultsCollector(
    val collector: FlowCollector<FriendsSection>
) : FlowCollector<List<SocialPlayer>> {
    override suspend fun emit(value: List<SocialPlayer>) {
        // An empty input still yields a section with no items; each player becomes one Update item
        // in the same order, and toImmutableList fixes the item list at emission time.
        collector.emit(
            FriendsSection(
                FriendsSectionType.SuggestedFriend,
                R.string.social_add_friends_screen_suggested_friends_section_header,
                true,
                value.map(::SuggestedFriendUIItem).toImmutableList()
            )
        )
    }
}
