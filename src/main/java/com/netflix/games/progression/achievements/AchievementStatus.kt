package com.netflix.games.progression.achievements

/** Result of API method */
enum class AchievementStatus(internal val code: Int) {
    /** No error */
    OK(code = 0),
    /** Network connectivity problem. */
    ERROR_NETWORK(code = -7),
    /** Platform not yet initialized. */
    ERROR_PLATFORM_NOT_INITIALIZED(code = -2),
    /** User profile not selected. */
    ERROR_USER_PROFILE_NOT_SELECTED(code = -3),
    /** Internal error. The operation cannot be completed. */
    ERROR_INTERNAL(code = -1),
    /** Timed out. */
    ERROR_TIMED_OUT(code = -6),
    /** The service is unavailable. */
    ERROR_UNAVAILABLE(code = -8),
    /** Achievement with this identifier is not defined for the game. */
    ERROR_UNKNOWN_ACHIEVEMENT(code = -5001),
    /** The achievement has been archived and is no longer available for unlock. */
    ERROR_ARCHIVED_ACHIEVEMENT(code = -5002)
}
