/*
 * Receives the delete intent attached to each posted notification and reports DISMISSED with the
 * carried JSON, substituting "{}" when the extra is missing.
 */
package com.netflix.fcm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.netflix.games.NetflixGames
import com.netflix.games.messaging.notifications.NotificationEvent
import com.netflix.mediaclient.Log

class NotificationDismissActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Both parameters are nullable, and a null intent yields a null action that falls to the
        // warning branch.
        val action = intent?.action
        val extraData = intent?.getStringExtra("com.netflix.fcm.EXTRA_DATA")

        when (action) {
            "com.netflix.fcm.NOTIFICATION_DISMISSED" -> {
                // Notify SDK of the notification event dismissed
                NetflixGames.getInstance().notificationsApi.handleNotificationEvent(NotificationEvent.DISMISSED, extraData ?: "{}")
                Log.d("nf_NotificationDismissActionReceiver", "Notification dismissed: $extraData")
            }

            else -> {
                Log.w("nf_NotificationDismissActionReceiver", "Unknown action received: $action")
            }
        }
    }

    companion object
}
