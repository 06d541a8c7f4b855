package com.netflix.games.messaging.consent

/**
 * What the push registration tells the server about the player's consent: the device's
 * notification settings, as the notifications service hands them to the register request.
 */
typealias PushConsent = com.netflix.games.messaging.core.NotificationManagerApi
