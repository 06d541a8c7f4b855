package com.netflix.games.social.ui.components.friends

import q9.c_2

/**
 * Only metrics and options must be passed; index defaults to null.
 */
data class FriendListState(
    val metrics: FriendListType,
    val index: Int? = null,
    val selected: Boolean = true,
    val options: c_2,
)
