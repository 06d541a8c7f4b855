package com.netflix.nfgsdk.internal.cloudsave.logging

import com.netflix.games.Error
import com.netflix.games.errors.ErrorCodes

/**
 * The error fields of logging end events, from a result's error: its name (ErrorCodes) and its
 * numeric code as text. No error (success) gives "OK" and "0", as CloudSaveUtils reports them.
 */
object ClErrorMapper {
    @JvmStatic
    fun toErrorType(error: Error?): String = error?.code?.let { ErrorCodes.getErrorString(it) } ?: "OK"

    @JvmStatic
    fun toErrorDetails(error: Error?): String = error?.code?.toString() ?: "0"
}
