package com.netflix.mediaclient.ui.auth

import android.app.Activity
import com.netflix.mediaclient.android.app.Status

/**
 * The reCAPTCHA check of the sign-in screens of [activity]: a [RecaptchaRequestHandler] answers
 * each request with a [RecaptchaResponse].
 */
class RecaptchaManager(val activity: Activity) {

    /** A token on success; otherwise the numeric status code as [errorCode]. */
    data class RecaptchaResponse(
        val token: String?,
        val errorCode: String?,
        val clientSideLatency: Int,
        val status: Status,
    )

    fun interface RecaptchaResponseCallback {
        fun onRecaptchaResponse(response: RecaptchaResponse)
    }
}
