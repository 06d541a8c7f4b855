/*
 * Persists the push token as one string under one key in a private SharedPreferences file, so it
 * can be read back later. Both calls log through the metrics reporter first.
 */
package com.netflix.games.messaging.notifications

import android.content.Context
import com.netflix.games.metrics.ApiMetricsReporter
import com.netflix.games.metrics.ApiMetrics
import com.netflix.games.messaging.core.NotificationTokenStore

internal class NotificationsStoreImpl(
        context: Context,
        override val metrics: ApiMetrics,
        override val tag: String = "NotificationsStoreImpl"
): ApiMetricsReporter, NotificationTokenStore {
    private val prefs = context.getSharedPreferences(
            "nfxpref", Context.MODE_PRIVATE
    )

    override fun readNotificationToken(): String? {
        info("readNotificationToken()")
        // Returns null until a token has been written.
        return prefs.getString("nf_push_token", null)
    }

    override fun writeNotificationToken(notificationToken: String) {
        info("writeNotificationToken(notificationToken=$notificationToken)")
        // Writing again replaces the earlier token. apply() saves in the background, so a read
        // right after sees the new value while the disk write may still be pending.
        prefs.edit().apply {
            putString("nf_push_token", notificationToken)
        }.apply()
    }

    companion object
}
