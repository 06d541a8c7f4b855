package com.netflix.mediaclient.service

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Told once the platform's user agent is ready, or why it cannot be had.
 */
interface UserAgentCallback {
    fun onUserAgentReady(user: UserAgent)

    fun onError(status: Status)
}
