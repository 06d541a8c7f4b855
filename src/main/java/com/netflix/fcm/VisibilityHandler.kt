/*
 * Handles each foreground event by requesting a fresh push token and then re-reading notification
 * permission, writing both into the agent's state flows. A failed request writes null, which the
 * combined stream filters out.
 */
package com.netflix.fcm

import com.netflix.games.messaging.push.NotificationPermissionProvider
import com.netflix.mediaclient.Log
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class VisibilityHandler(
    private val agent: MessagingOnboardingAgent,
    private val tokenTarget: MutableStateFlow<String?>,
    private val permissionTarget: MutableStateFlow<Boolean>,
    private val permissionProvider: NotificationPermissionProvider,
) : FlowCollector<Boolean> {
    override suspend fun emit(onForeground: Boolean) {
        Log.d(kTag, "applicationVisibility changed onForeground=$onForeground")
        val fcmToken = agent.fetchToken()
        tokenTarget.emit(fcmToken)
        permissionTarget.emit(permissionProvider.hasNotificationPermission())
    }
}
