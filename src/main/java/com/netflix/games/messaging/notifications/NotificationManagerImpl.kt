/*
 * Answers questions about the device's notification settings. Whether notifications are allowed,
 * and the badge setting, come from NotificationManagerCompat. Vibrate and sound are read from the
 * audio ringer mode.
 */
package com.netflix.games.messaging.notifications

import android.content.Context
import android.media.AudioManager
import androidx.core.app.NotificationManagerCompat
import com.netflix.games.metrics.ApiMetricsReporter
import com.netflix.games.metrics.ApiMetrics
import com.netflix.games.messaging.core.NotificationManagerApi

internal class NotificationManagerImpl(
        context: Context,
        override val metrics: ApiMetrics,
        override val tag: String = "NotificationManagerImpl"
) : ApiMetricsReporter, NotificationManagerApi {
    private val compat = NotificationManagerCompat.from(context)

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    override fun areNotificationsEnabled(): Boolean {
        info("areNotificationsEnabled()")
        return compat.areNotificationsEnabled()
    }

    /**
     * Normal mode counts as vibrate as well, so only silent mode gives false.
     */
    override fun isVibrateMode(): Boolean =
            audioManager.ringerMode == AudioManager.RINGER_MODE_VIBRATE || audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL

    /**
     * True only in normal ringer mode; vibrate and silent both give false.
     */
    override fun isSoundEnabled(): Boolean = audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL

    override fun canShowBadge(): Boolean {
        val channel = compat.getNotificationChannel("netflix_notifications")
        // A missing channel gives null, so the answer is false.
        return channel?.canShowBadge() == true
    }

    companion object
}
