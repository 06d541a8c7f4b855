/*
 * Builds the notification objects and wires in their dependencies. createDefault makes the service
 * client, and createManager wraps a client in the registerer. createNotifications joins a manager,
 * a client, a settings source and the platform into the notifications API, adding its own token
 * store and login tracker. Each call builds new objects.
 */
package com.netflix.games.messaging.notifications

import android.content.Context
import com.netflix.fcm.MessagingFlags as FcmProvider
import com.netflix.games.cl.ClLogger
import com.netflix.games.logging.Metrics
import com.netflix.games.messaging.core.NotificationManagerApi
import com.netflix.games.messaging.client.NotificationsService as NotificationsClient
import com.netflix.games.messaging.client.NotificationsClientImpl as NotificationsImpl
import com.netflix.games.messaging.impl.NotificationRegisterer as NotificationsManager
import com.netflix.games.messaging.notifications.NotificationsServiceImpl as NotificationsClientImpl
import com.netflix.mediaclient.service.NetflixPlatform

object NotificationsFactory {

    /**
     * The enabled flag is read when this runs and passed in as a value.
     */
    @JvmStatic
    fun createDefault(
            context: Context,
            logger: ClLogger,
            metrics: Metrics
    ): NotificationsClient = NotificationsClientImpl(
            context,
            logger,
            metrics,
            isEnabled = FcmProvider.get()
    )

    @JvmStatic
    fun createNotifications(
            context: Context,
            metrics: Metrics,
            manager: NotificationsManager,
            client: NotificationsClient,
            notificationManager: NotificationManagerApi,
            platform: NetflixPlatform
    ): NotificationsApi {
        // initialize runs before LoginStateTracker below, whose constructor at once requests the
        // user agent from this platform.
        platform.initialize()
        // Every call makes a fresh token store and login tracker.
        return NotificationsImpl(
                NotificationsStoreImpl(context, metrics),
                manager,
                client,
                notificationManager,
                FcmProvider.get(),
                LoginStateTracker(platform),
                metrics
        )
    }

    @JvmStatic
    fun createManager(
            client: NotificationsClient,
            metrics: Metrics
    ): NotificationsManager = NotificationsManager(client, metrics)
}
