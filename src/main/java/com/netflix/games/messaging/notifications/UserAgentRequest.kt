package com.netflix.games.messaging.notifications

import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.UserAgentCallback
import com.netflix.mediaclient.service.user.UserAgent

/**
 * The platform's user agent as the login tracker asks for it: the callback hears the agent once it
 * is ready, or SDK_INIT_FAILED when the platform has none (NetflixPlatformProvider's agent-ready
 * listener fails at once without a platform).
 */
internal fun NetflixPlatform.requestUserAgent(callback: UserAgentCallback) {
    NetflixPlatformProvider.registerAgentReadyListener(UserAgent::class.java, object : AgentReadyListener<UserAgent> {
        override fun onReady(agent: UserAgent) = callback.onUserAgentReady(agent)

        override fun onFailed() = callback.onError(CommonStatus.SDK_INIT_FAILED)
    })
}

/** Whether the SDK registers push tokens on its own (messaging easy mode), as the notifications factory asks it. */
internal fun com.netflix.fcm.MessagingFlags.get(): Boolean = isEasyModeEnabled()
