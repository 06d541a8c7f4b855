/*
 * Maps the schema's friendship status strings to constants. UNKNOWN__ is the fallback that
 * fromValue returns, so it must stay in the enum.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class NGPFriendship_FriendshipStatus(val value: String) {
    NONE("NONE"),
    FRIENDS("FRIENDS"),
    SENT_FRIEND_INVITE("SENT_FRIEND_INVITE"),
    RECEIVED_FRIEND_INVITE("RECEIVED_FRIEND_INVITE"),
    UNKNOWN__("UNKNOWN__");

    public companion object {
        /**
         * Names the schema enum for Apollo and is built once with the companion.
         */
        public val type: EnumType = EnumType("NGPFriendship_FriendshipStatus")

        /**
         * The match is exact and case-sensitive, so "friends" yields UNKNOWN__, not FRIENDS.
         */
        public fun fromValue(`value`: String): NGPFriendship_FriendshipStatus = values().find { it.value ==
                value } ?: UNKNOWN__
    }
}
