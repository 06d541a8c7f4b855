package com.netflix.games.social.ui.components.friends

import com.netflix.games.social.ui.components.playerlist.PlayerListType as FriendListType
import com.netflix.games.social.ui.models.SocialListItem
import kotlinx.collections.immutable.ImmutableList

/**
 * Only metrics and options must be passed; index defaults to null.
 */
data class FriendListState(
    val metrics: FriendListType,
    val index: Int? = null,
    val selected: Boolean = true,
    val options: ImmutableList<SocialListItem>,
) {
    /** A section of a player list under the names the lists read: its type, its header, whether it can collapse, its rows. */
    val type: FriendListType get() = metrics
    val titleRes: Int? get() = index
    val isAlwaysExpanded: Boolean get() = selected
    val items: ImmutableList<SocialListItem> get() = options
    val players: ImmutableList<SocialListItem> get() = options
    val rows: ImmutableList<SocialListItem> get() = options
}
