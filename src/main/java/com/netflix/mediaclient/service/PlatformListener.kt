package com.netflix.mediaclient.service

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent

/** Told how the platform's initialization ended (NetflixPlatformImpl.addListener), without starting it. */
interface PlatformListener {
    fun onInitializationFailed(status: Status)

    fun onInitialized(user: UserAgent)
}
