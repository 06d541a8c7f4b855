package com.netflix.mediaclient.service.logging

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode

/**
 * Reports an unexpected state that has no exception: logged locally, then sent as an
 * ErrorOccurred event (INTERNAL_ERROR) carrying the message.
 */
object ErrorLoggingManager {
    @JvmStatic
    fun logError(message: String) {
        Log.e("nf_errorLogging", message)
        Logger.logEvent(
            ErrorOccurred(
                null, null, ErrorType.drm,
                ErrorDetails(
                    StatusCode.INTERNAL_ERROR.name,
                    StatusCode.INTERNAL_ERROR.getValue().toString(),
                    false,
                    null,
                    arrayOf(message)
                ),
                null, null
            )
        )
    }
}
