package com.netflix.games.social.notifications

import com.netflix.cl.model.AppView

/**
 * Where the in-game social notifications report that one was selected or shown (ClNotificationMetrics
 * logs them as CL events).
 */
interface NotificationMetrics {
    fun notificationSelected(appView: AppView, notificationType: String, detail: String?)

    fun notificationPresented(appView: AppView, notificationType: String, detail: String?)
}
