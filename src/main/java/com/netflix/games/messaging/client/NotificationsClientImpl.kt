package com.netflix.games.messaging.client

import com.netflix.games.logging.Logger
import com.netflix.games.logging.Logging as LoggingToggable
import com.netflix.games.messaging.core.NotificationTokenStore as TokenCache
import com.netflix.games.messaging.impl.NotificationRegisterer as RegistrationApi
import com.netflix.games.messaging.push.NotificationPermissionProvider as NotificationsConfig
import com.netflix.games.messaging.notifications.NotificationEvent
import com.netflix.games.messaging.notifications.NotificationsApi
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Default implementation of [NotificationsApi].
 *
 * @property tokenStore Keeps the device's push notification token.
 * @property registrationApi The API that handles token registration.
 * @property service The service that handles notification events.
 * @property config The notifications config, whose flag is passed along on token registration.
 * @property autoOnboarding When enabled, [registerNotificationToken] skips token registration.
 * @property authObserver Notifies the client when the player signs in or out. On sign-in the
 * stored token, if any, is registered.
 * @property logger The logger for the Notification Client.
 * @property clientName The name for the Notification Client. Used for easier logging
 * identification.
 * @property coroutineContext This client's context, which uses [Dispatchers.IO] by default.
 */
internal class NotificationsClientImpl(
    private val tokenStore: TokenCache,
    private val registrationApi: RegistrationApi,
    private val service: NotificationsService,
    private val config: NotificationsConfig,
    private val autoOnboarding: Boolean,
    authObserver: AuthObserver,
    override val logger: Logger,
    override val tag: String = "NotificationsClientImpl",
    override val coroutineContext: CoroutineContext = Dispatchers.IO,
) : LoggingToggable,
    NotificationsApi,
    CoroutineScope {

    /**
     * Flag indicating if the player/client has been onboarded or not. Set on sign-in and
     * cleared on sign-out.
     */
    private var onboarded: Boolean = false

    /**
     * The listener is registered when the client is built, so sign-in and sign-out events are
     * tracked for the whole life of the client.
     */
    init {
        authObserver.observe(object : AuthObserver.Listener {
            override fun onSignedOut() {
                onboarded = false
            }

            override fun onSignedIn() {
                // This is set before the launch so the registration below sends true, unless a
                // sign-out clears it before the coroutine reads it.
                onboarded = true
                launch {
                    // Without a stored token nothing is registered here. The token has to arrive
                    // through registerNotificationToken first.
                    tokenStore.readNotificationToken()?.let {
                        registrationApi.handleConfigurationState(it, config.hasNotificationPermission(), onboarded)
                    }
                }
            }
        })
    }

    override fun handleNotificationEvent(
        notificationEvent: NotificationEvent,
        jsonData: String
    ) {
        log("handleNotificationEvent(notificationEvent=$notificationEvent," +
            " jsonData=$jsonData)")
        // This returns at once. The event is handled on coroutineContext, which is Dispatchers.IO
        // by default, so callers never see the outcome.
        launch {
            notifyMessagingEvent(notificationEvent, jsonData)
        }
    }

    override fun registerNotificationToken(notificationToken: String) {
        log("registerNotificationToken(notificationToken=$notificationToken)")
        // With auto onboarding the token is neither saved nor registered, so a later sign-in finds
        // no token from this call.
        if (autoOnboarding) {
            log("Auto onboarding enabled, skipping token registration")
            return
        }

        launch {
            // The token is saved before registering so a later sign-in can register it again with
            // onboarded set to true.
            tokenStore.writeNotificationToken(notificationToken)
            registrationApi.handleConfigurationState(
                notificationToken,
                config.hasNotificationPermission(),
                onboarded
            )

        }
    }

    private suspend fun notifyMessagingEvent(
        notificationEvent: NotificationEvent,
        jsonData: String
    ) {
        log("doNotifyMessagingEvent(notificationEvent=$notificationEvent," +
            " jsonData=$jsonData)")

        // A failed outcome is only logged. It is neither rethrown nor returned to the caller.
        logFailure(service.handleEvent(notificationEvent, jsonData))
    }

    /**
     * Source of sign-in and sign-out notifications for the client.
     */
    interface AuthObserver {
        fun observe(listener: Listener)

        interface Listener {
            fun onSignedOut()

            fun onSignedIn()
        }
    }

    companion object
}
