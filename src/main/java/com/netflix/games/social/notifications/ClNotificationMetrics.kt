/*
 * Reports social notification events through a ClLogger, a DefaultClLogger unless another is
 * passed. Each NotificationMetrics callback wraps its arguments in a matching event and logs it at
 * once, so the class keeps no state and needs no call order.
 */
package com.netflix.games.social.notifications

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.game.SocialNotificationPresented
import com.netflix.cl.model.event.discrete.game.SocialNotificationSelected
import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger

internal class ClNotificationMetrics(
    private val logger: ClLogger = DefaultClLogger()
) : NotificationMetrics {
    override fun notificationSelected(
        appView: AppView,
        notificationType: String,
        detail: String?
    ) {
        // Unlike the presented event, the selected event also carries CommandValue.SelectCommand,
        // ahead of the shared view, type and optional detail.
        logger.logEvent(
            SocialNotificationSelected(CommandValue.SelectCommand, appView, notificationType, detail)
        )
    }

    override fun notificationPresented(
        appView: AppView,
        notificationType: String,
        detail: String?
    ) {
        logger.logEvent(SocialNotificationPresented(appView, notificationType, detail))
    }
}
