package com.netflix.mediaclient.service.logging

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.ExceptionOccurred
import com.netflix.cl.util.ExtCLUtils

/** Reports a handled exception to the SDK's logging, as EventUtils reports an out-of-memory error. */
object ExceptionLogger {
    @JvmStatic
    fun log(throwable: Throwable) {
        val error = ExtCLUtils.toError("handledException", null, throwable) ?: return
        Logger.logEvent(ExceptionOccurred(false, error.toJSONObject().toString()))
    }
}
