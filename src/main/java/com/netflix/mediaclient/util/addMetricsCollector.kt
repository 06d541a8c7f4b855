/*
 * Builds user-facing error strings by joining message text with a localized error-code line. It
 * also describes a StatusCode in more detail when debugging is enabled.
 */
package com.netflix.mediaclient.util

import android.content.Context
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.R
import com.netflix.mediaclient.util.StringHelper

object addMetricsCollector {

    // Combines the error message and the formatted error code, whichever of them are present
    @JvmStatic
    fun buildErrorMessage(
        context: Context,
        errorMessage: String?,
        errorCode: String?
    ): String {
        // With both values, the result is the message, a line separator and then the code line.
        // With only a code, it is the code line. With only a message, it is the message. With
        // neither, it is an empty string.
        return if (errorCode != null && errorMessage != null) {
            "$errorMessage${StringHelper.LINE_SEPARATOR}${context.getString(R.string.error_code, errorCode)}"
        } else if (errorCode != null) {
            context.getString(R.string.error_code, errorCode)
        } else errorMessage ?: ""
    }


    @JvmStatic
    fun buildMessage(
        context: Context,
        errorMessageId: Int,
        errorCode: String
    ): String {
        // Unlike buildErrorMessage, both parts are required here, and the message text comes from
        // a string resource id.
        return "${context.getString(errorMessageId)}${StringHelper.LINE_SEPARATOR}${context.getString(R.string.error_code, errorCode)}"
    }

    @JvmStatic
    fun describeStatusCode(statusCode: StatusCode): String =
        if (DebugUtils.isEnabled()) {
            "StatusCode: [code: ${statusCode.value}, name: ${statusCode.name}]"
        } else {
            // Outside debug mode the status code's own toString is used. The bracketed form with
            // its value and name appears only when debugging is enabled.
            statusCode.toString()
        }
}
