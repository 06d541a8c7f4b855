package com.netflix.mediaclient.service.deviceauth.crypto

import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.error.category.ErrorCategory

/**
 * Maps crypto failures to a status and reports them (CryptoErrorManager).
 */
interface CryptoErrorHandler {
    fun getStatus(error: Throwable): Status

    fun onError(from: ErrorCategory, msl: StatusCode, error: Throwable?)
}
