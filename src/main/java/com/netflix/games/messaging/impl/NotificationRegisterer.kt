package com.netflix.games.messaging.impl

import com.netflix.games.messaging.client.NotificationsService as NotificationRegistererInternal
import com.netflix.games.metrics.ApiMetricsReporter
import com.netflix.games.metrics.ApiMetrics

class NotificationRegisterer(
    private val registerer: NotificationRegistererInternal,
    override val metrics: ApiMetrics,
    override val tag: String = "NotificationRegisterer"
): ApiMetricsReporter {

    /**
     * Handles configuration state change and registers/revokes token.
     * @param token Current token
     * @param permissionGranted true, if notifications permission is granted, otherwise false.
     * @param isUserLoggedIn true, if user is logged in, otherwise false
     */
    suspend fun handleConfigurationState(token: String, permissionGranted: Boolean, isUserLoggedIn: Boolean) {
        metrics.debug("NotificationRegisterer", "Configuration state update: token=$token, permission=$permissionGranted, isLoggedIn=$isUserLoggedIn")

        // Registering needs both permission and login. When logged out, nothing is registered or
        // revoked, whatever the permission state.
        if(permissionGranted && isUserLoggedIn) {
            metrics.debug("NotificationRegisterer", "Registering token $token")
            // Failures go to logFailure and are not returned to the caller.
            logFailure(registerer.registerToken(token))
        }
        else if(!isUserLoggedIn) {
            metrics.debug("NotificationRegisterer", "Not logged in, skipping token registration/revoke")
        } else {
            // Reached only when logged in with permission denied.
            metrics.debug("NotificationRegisterer", "Revoking token")
            logFailure(registerer.unregisterToken(token))
        }
    }

    companion object
}
