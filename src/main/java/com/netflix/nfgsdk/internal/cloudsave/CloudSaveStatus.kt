package com.netflix.nfgsdk.internal.cloudsave

import com.netflix.games.errors.ErrorCodes

/**
 * Outcome of a cloud-save operation, with the public error code that a failed NetflixResult
 * carries (ErrorCodes). A conflict is no error: the caller gets it as data, so it shares OK's 0.
 */
enum class CloudSaveStatus(val code: Int) {
    OK(0),
    SLOT_CONFLICT(0),
    INTERNAL(ErrorCodes.Common.INTERNAL),
    PLAYER_NOT_SELECTED(ErrorCodes.Common.PLAYER_NOT_SELECTED),
    INTERRUPTED_BY_PLAYER_SWITCH(ErrorCodes.Common.INTERRUPTED_BY_PLAYER_SWITCH),
    DISK_ACCESS(ErrorCodes.Common.DISK_ACCESS),
    NETWORK(ErrorCodes.Common.NETWORK),
    BLOB_NAME_NOT_FOUND(ErrorCodes.BlobStore.BLOB_NAME_NOT_FOUND),
    BLOB_LIMIT_EXCEEDED(ErrorCodes.BlobStore.BLOB_LIMIT_EXCEEDED),
    BLOB_SIZE_LIMIT_EXCEEDED(ErrorCodes.BlobStore.BLOB_SIZE_LIMIT_EXCEEDED),
    BLOB_NAME_INVALID(ErrorCodes.BlobStore.BLOB_NAME_INVALID);

    companion object {
        /** The status of a server error code; a code that names none is INTERNAL. */
        @JvmStatic
        fun fromCode(code: Int): CloudSaveStatus = values().firstOrNull { it.code == code } ?: INTERNAL
    }
}
