package com.netflix.games.social.ui.components.playerlist

/**
 * The kinds of player list the social screens show, one section each: the incoming friend requests, the friends, the
 * suggested players (find friends) and the blocked players. cl/SocialMapper maps each to its logging list.
 */
enum class PlayerListType {
    IncomingInvite,
    MyFriend,
    SuggestedFriend,
    BlockedPlayer,
}
