package com.netflix.games.internal

import android.content.Context
import com.netflix.fcm.MessagingFlags
import com.netflix.games.cl.ClLogger
import com.netflix.games.logging.Metrics
import com.netflix.games.messaging.client.NotificationsClientImpl
import com.netflix.games.messaging.notifications.NotificationManagerImpl
import com.netflix.games.messaging.notifications.NotificationsApi
import com.netflix.games.messaging.notifications.NotificationsFactory
import com.netflix.games.messaging.notifications.NotificationsStoreImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider

/**
 * The notifications API (NotificationsFactory): with the platform, the factory's client, whose
 * login tracker follows the platform's user agent; with none, the same client, signed out for good
 * (as the login tracker stays when the user agent cannot be had).
 */
internal fun notificationsApi(context: Context, logger: ClLogger, metrics: Metrics): NotificationsApi {
    val service = NotificationsFactory.createDefault(context, logger, metrics)
    val manager = NotificationsFactory.createManager(service, metrics)
    val notificationManager = NotificationManagerImpl(context, metrics)
    val platform = NetflixPlatformProvider.getNetflixPlatform()
        ?: return NotificationsClientImpl(
            NotificationsStoreImpl(context, metrics),
            manager,
            service,
            notificationManager,
            MessagingFlags.isEasyModeEnabled(),
            object : NotificationsClientImpl.AuthObserver {
                override fun observe(listener: NotificationsClientImpl.AuthObserver.Listener) {}
            },
            metrics,
        )
    return NotificationsFactory.createNotifications(context, metrics, manager, service, notificationManager, platform)
}
