package com.netflix.games.messaging.push

/**
 * Told the push token, the notification permission and the login state each time one of them
 * changes (fcm/MessagingOnboardingAgent.listenForTokenChanges).
 */
fun interface MessagingStateListener {
    suspend fun onStateChanged(token: String?, permissionGranted: Boolean, isUserLoggedIn: Boolean)
}
