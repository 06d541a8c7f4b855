package com.netflix.mediaclient.service

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Told how the platform's initialization ended: onStatus with its status, or onReady with the
 * user agent once the platform is ready.
 */
interface PlatformInitListener {
    fun onStatus(status: Status?)

    fun onReady(userAgent: UserAgent)
}
