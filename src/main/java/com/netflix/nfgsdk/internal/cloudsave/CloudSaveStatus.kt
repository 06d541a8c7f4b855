package com.netflix.nfgsdk.internal.cloudsave

/**
 * Outcome of a cloud-save operation, with the public error code that a failed NetflixResult
 * carries (the values of games/errors/ErrorCodes). A conflict is no error: the caller gets it as data, so it shares OK's 0.
 */
enum class CloudSaveStatus(val code: Int) {
    OK(0),
    SLOT_CONFLICT(0),
    INTERNAL(-1),
    PLAYER_NOT_SELECTED(-3),
    INTERRUPTED_BY_PLAYER_SWITCH(-4),
    DISK_ACCESS(-5),
    NETWORK(-7),
    BLOB_NAME_NOT_FOUND(-1001),
    BLOB_LIMIT_EXCEEDED(-1002),
    BLOB_SIZE_LIMIT_EXCEEDED(-1003),
    BLOB_NAME_INVALID(-1004);

    companion object {
        /** The status of a server error code; a code that names none is INTERNAL. */
        @JvmStatic
        fun fromCode(code: Int): CloudSaveStatus = values().firstOrNull { it.code == code } ?: INTERNAL
    }
}
