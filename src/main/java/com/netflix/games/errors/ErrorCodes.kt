/*
 * Defines the SDK's integer error codes as constants grouped into nested objects by feature area,
 * and maps a code back to its constant name. Every code is negative, and each group has its own
 * block: Common from -1, then -1001, -2001, -3001, -4001, -5001, -5101 and -8001. getErrorString
 * is the only place here that ties a value to its name, so a constant added to a group but not to
 * the when returns only its number.
 */
package com.netflix.games.errors

/**
 * Error codes returned by the Netflix Games SDK.
 *
 * These codes represent various error conditions that can occur during SDK operations.
 * They are organized by category for easier navigation and reference.
 */
internal object ErrorCodes {

    /**
     * Converts error code numeric value to string
     */
    fun getErrorString(errorCode: Int): String = when (errorCode) {
        // Branches are tested in order and the first equal value wins, so two constants sharing a
        // value would both map to the earlier name. For example, getErrorString(-6) returns
        // "TIMEOUT", while an unlisted code such as -7001 reaches the else branch and comes back
        // as "-7001".
        Common.INTERNAL -> "INTERNAL"

        Common.PLATFORM_NOT_INITIALIZED -> "PLATFORM_NOT_INITIALIZED"

        Common.PLAYER_NOT_SELECTED -> "PLAYER_NOT_SELECTED"

        Common.INTERRUPTED_BY_PLAYER_SWITCH -> "INTERRUPTED_BY_PLAYER_SWITCH"

        Common.DISK_ACCESS -> "DISK_ACCESS"

        Common.TIMEOUT -> "TIMEOUT"

        Common.NETWORK -> "NETWORK"

        Common.SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE"

        Common.NOT_SUPPORTED -> "NOT_SUPPORTED"

        BlobStore.BLOB_NAME_NOT_FOUND -> "BLOB_NAME_NOT_FOUND"

        BlobStore.BLOB_LIMIT_EXCEEDED -> "BLOB_LIMIT_EXCEEDED"

        BlobStore.BLOB_SIZE_LIMIT_EXCEEDED -> "BLOB_SIZE_LIMIT_EXCEEDED"

        BlobStore.BLOB_NAME_INVALID -> "BLOB_NAME_INVALID"

        BlobStore.BLOB_EMPTY -> "BLOB_EMPTY"

        Profiles.PROFILE_REQUEST_LIMIT_EXCEEDED -> "PROFILE_REQUEST_LIMIT_EXCEEDED"

        Profiles.PROFILE_NOT_FOUND -> "PROFILE_NOT_FOUND"

        Profiles.PROFILE_UNAVAILABLE -> "PROFILE_UNAVAILABLE"

        Profiles.PREFERRED_LANGUAGE_INVALID -> "PREFERRED_LANGUAGE_INVALID"

        Stats.STAT_NAME_NOT_FOUND -> "STAT_NAME_NOT_FOUND"

        Stats.STAT_VALUE_NOT_FOUND -> "STAT_VALUE_NOT_FOUND"

        Stats.STAT_ARCHIVED -> "STAT_ARCHIVED"

        Leaderboards.LEADERBOARD_NOT_FOUND -> "LEADERBOARD_NOT_FOUND"

        Leaderboards.LEADERBOARD_NAME_INVALID -> "LEADERBOARD_NAME_INVALID"

        Leaderboards.LEADERBOARD_PLAYER_ENTRY_NOT_FOUND -> "LEADERBOARD_PLAYER_ENTRY_NOT_FOUND"

        Leaderboards.LEADERBOARD_NON_RECURRING -> "LEADERBOARD_NON_RECURRING"

        Leaderboards.LEADERBOARD_VERSION_NOT_FOUND -> "LEADERBOARD_VERSION_NOT_FOUND"

        Achievements.ACHIEVEMENT_NOT_FOUND -> "ACHIEVEMENT_NOT_FOUND"

        Achievements.ACHIEVEMENT_ARCHIVED -> "ACHIEVEMENT_ARCHIVED"

        GuestMode.PLAYER_TRANSFER_GUEST_INFO_MISSING -> "PLAYER_TRANSFER_GUEST_INFO_MISSING"

        GuestMode.PLAYER_TRANSFER_MEMBER_INFO_MISSING -> "PLAYER_TRANSFER_MEMBER_INFO_MISSING"

        GuestMode.PLAYER_TRANSFER_CLAIM_ERROR -> "PLAYER_TRANSFER_CLAIM_ERROR"

        Social.PRESENCE_INFO_NOT_FOUND -> "PRESENCE_INFO_NOT_FOUND"

        Social.PRESENCE_INFO_LOOKUP_FAILED -> "PRESENCE_INFO_LOOKUP_FAILED"

        Social.FRIENDSHIP_NOT_FOUND -> "FRIENDSHIP_NOT_FOUND"

        Social.REMOVE_FRIEND_ERROR -> "REMOVE_FRIEND_ERROR"

        else -> "$errorCode"
    }

    /**
     * Common error codes
     */
    object Common {
        /**
         * Common codes count down from -1 to -9, and the feature blocks below start at -1001, so
         * the two ranges never overlap.
         */
        const val INTERNAL = -1
        const val PLATFORM_NOT_INITIALIZED = -2
        const val PLAYER_NOT_SELECTED = -3
        const val INTERRUPTED_BY_PLAYER_SWITCH = -4
        const val DISK_ACCESS = -5
        const val TIMEOUT = -6
        const val NETWORK = -7
        const val SERVICE_UNAVAILABLE = -8
        const val NOT_SUPPORTED = -9
    }

    /**
     * BlobStore error codes
     */
    object BlobStore {
        /**
         * Each feature block counts down by one from its base, here -1001 to -1005.
         */
        const val BLOB_NAME_NOT_FOUND = -1001
        const val BLOB_LIMIT_EXCEEDED = -1002
        const val BLOB_SIZE_LIMIT_EXCEEDED = -1003
        const val BLOB_NAME_INVALID = -1004
        const val BLOB_EMPTY = -1005
    }

    /**
     * User Profiles error codes
     */
    object Profiles {
        const val PROFILE_REQUEST_LIMIT_EXCEEDED = -2001
        const val PROFILE_NOT_FOUND = -2002
        const val PROFILE_UNAVAILABLE = -2003
        const val PREFERRED_LANGUAGE_INVALID = -2004
    }

    /**
     * Stats error codes
     */
    object Stats {
        const val STAT_NAME_NOT_FOUND = -3001
        const val STAT_VALUE_NOT_FOUND = -3002
        const val STAT_ARCHIVED = -3003
    }

    /**
     * Leaderboard error codes
     */
    object Leaderboards {
        const val LEADERBOARD_NOT_FOUND = -4001
        const val LEADERBOARD_NAME_INVALID = -4002
        const val LEADERBOARD_PLAYER_ENTRY_NOT_FOUND = -4003
        const val LEADERBOARD_NON_RECURRING = -4004
        const val LEADERBOARD_VERSION_NOT_FOUND = -4005
    }

    /**
     * Achievement error codes
     */
    object Achievements {
        const val ACHIEVEMENT_NOT_FOUND = -5001
        const val ACHIEVEMENT_ARCHIVED = -5002
    }

    /**
     * Guest mode error codes
     */
    object GuestMode {
        /**
         * Guest mode codes start at -5101, inside the -5000 block that Achievements also uses, so
         * the values between -5002 and -5101 stay unused.
         */
        const val PLAYER_TRANSFER_GUEST_INFO_MISSING = -5101
        const val PLAYER_TRANSFER_MEMBER_INFO_MISSING = -5102
        const val PLAYER_TRANSFER_CLAIM_ERROR = -5103
    }
    /**
     * Social codes start at -8001. No constant in this object lies between -5103 and -8001, so
     * getErrorString prints any such code as a plain number.
     */
    object Social{
        const val PRESENCE_INFO_NOT_FOUND = -8001
        const val PRESENCE_INFO_LOOKUP_FAILED = -8002
        const val FRIENDSHIP_NOT_FOUND = -8003
        const val REMOVE_FRIEND_ERROR = -8004
    }
}
