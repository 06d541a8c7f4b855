package com.netflix.mediaclient.service.user

import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus

/**
 * What the signed-in account is: a member, a guest (a temporary account made on this device), or
 * a registered guest (an account with no membership, such as a former member). Guests are offered
 * sign-in and registered guests sign-up.
 */
enum class UserType {
    MEMBER,
    GUEST,
    REGISTERED_GUEST,
    ;

    companion object {
        /** The account's membership status as a user type; null when the status is unknown. */
        @JvmStatic
        fun fromMembershipStatus(status: MembershipStatus): UserType? =
            when (status) {
                MembershipStatus.CURRENT_MEMBER -> MEMBER
                MembershipStatus.NON_REGISTERED_MEMBER -> GUEST
                MembershipStatus.NEVER_MEMBER, MembershipStatus.FORMER_MEMBER -> REGISTERED_GUEST
                MembershipStatus.UNKNOWN__ -> null
            }

        @JvmStatic
        fun isMember(type: UserType?): Boolean = type == MEMBER

        @JvmStatic
        fun isGuest(type: UserType?): Boolean = type == GUEST

        @JvmStatic
        fun isUserTypeGuest(type: UserType?): Boolean = isGuest(type)

        /** A guest account lives on this device only. */
        @JvmStatic
        fun isTemporary(type: UserType?): Boolean = isGuest(type)

        @JvmStatic
        fun isNonMember(type: UserType?): Boolean = type == REGISTERED_GUEST

        @JvmStatic
        fun isFormerMember(type: UserType?): Boolean = isNonMember(type)

        /** A guest has no account page to open. */
        @JvmStatic
        fun hidesAccountOptions(type: UserType?): Boolean = isGuest(type)

        /** Only members have profiles to switch between. */
        @JvmStatic
        fun hidesProfileSwitch(type: UserType?): Boolean = type == GUEST || type == REGISTERED_GUEST
    }
}
