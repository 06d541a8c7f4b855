/*
 * Handles incoming Firebase Cloud Messaging data messages. It turns the data map into a JSON
 * string and reports it to the SDK's notifications API as RECEIVED. It then builds a system
 * notification, reports PRESENTED and posts the notification. The same JSON string travels as an
 * extra in a tap intent aimed at NotificationClickActivity and in a delete intent aimed at
 * NotificationDismissActionReceiver, which report the later events. New registration tokens are
 * only logged after the superclass call.
 */
package com.netflix.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.netflix.android.org.json.JSONObject
import com.netflix.games.NetflixGames
import com.netflix.games.messaging.notifications.NotificationEvent
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.R

import kotlin.random.Random

class NgpMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.i("NgpMessagingService", "OnMessageReceived: Notification=${remoteMessage.notification} Data=${remoteMessage.data}")

        // Messages with an empty data map stop here, so no SDK event is reported and nothing is
        // shown.
        if (remoteMessage.data.isEmpty()) return

        // Each data entry goes into one JSON object, and its string form is the payload for both
        // SDK calls and both intents.
        val data = JSONObject().apply {
            remoteMessage.data.forEach { (k, v) ->
                putMetric(k, v)
            }
        }.toString()

        // Notify SDK of the notification event received
        NetflixGames.getInstance().notificationsApi.handleNotificationEvent(NotificationEvent.RECEIVED, data)

        // Present the notification to the end user
        val notificationManager = (getSystemService("notification") as NotificationManager).also {
            Log.d("nf_NotificationPresenter", "notificationManager $it")
        }
        // A missing title shows the literal placeholder "title:null". The text comes from "text"
        // and then from "body". A missing "type" gives the default channel.
        val title = remoteMessage.data["title"] ?: "title:null"
        val text = remoteMessage.data["text"] ?: remoteMessage.data["body"]
        // When "type" is present, it is both the channel ID and the channel's user-visible name;
        // for example, type "promo" posts to a channel with ID "promo" named "promo".
        val channelName = remoteMessage.data["type"] ?: "netflix_notifications"
        val channelDescription = remoteMessage.data["type"] ?: "Netflix Notifications"
        val clickIntentCustomAction = "com.netflix.fcm.NOTIFICATION_CLICKED"
        val dismissIntentCustomAction = "com.netflix.fcm.NOTIFICATION_DISMISSED"
        val clickIntent = Intent(this, NotificationClickActivity::class.java).apply {
            action = clickIntentCustomAction
            flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("com.netflix.fcm.EXTRA_DATA", data)
        }
        val dismissIntent = Intent(this, NotificationDismissActionReceiver::class.java).apply {
            action = dismissIntentCustomAction
            putExtra("com.netflix.fcm.EXTRA_DATA", data)
        }
        // The request code comes from the message data, so each distinct message gets its own
        // PendingIntent and each notification's tap or dismiss carries its own extra.
        // The same holds for the dismiss intent.
        val openNotificationIntent = PendingIntent.getActivity(this, data.hashCode(), clickIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val dismissNotificationIntent = PendingIntent.getBroadcast(this, data.hashCode(), dismissIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // The channel ID given here must match the channel that is created below before notify is
        // called.
        val notification = Notification.Builder(this, channelName).apply {
            setTicker(title)
            setAutoCancel(true)
            setContentTitle(title)
            text?.let {
                setContentText(text)
            }
            setContentText(text)

            // getIdentifier returns 0 when the app ships no drawable of that name, so the app's
            // own icon is used instead.
            val smallIconResId = resources.getIdentifier("ic_netflix_notification", "drawable", packageName)
            if (smallIconResId != 0) {
                setSmallIcon(smallIconResId)
            } else {
                setSmallIcon(applicationInfo.icon)
            }
            setColor(resources.getColor(R.color.brand_red, theme))
            // When a notification ID is reused (same collapse_key), the update replaces the old
            // notification without alerting again.
            setOnlyAlertOnce(true)
            setVisibility(Notification.VISIBILITY_PUBLIC)
            setContentIntent(openNotificationIntent)
            setDeleteIntent(dismissNotificationIntent)
        }
        // Creating a channel that already exists keeps its existing importance, so repeated
        // messages of one type reuse the same channel.
        notificationManager.createNotificationChannel(
            NotificationChannel(channelName, channelDescription, NotificationManager.IMPORTANCE_DEFAULT)
        )
        val built = notification.build()
        // Messages that share a collapse_key hash to the same ID and replace each other. Without a
        // collapse_key, a random ID makes each message a separate notification.
        val id = remoteMessage.data["collapse_key"]?.hashCode() ?: Random.nextInt()
        Log.d("nf_NotificationPresenter", "showing notification now.")

        // Notify SDK of the notification event presented
        NetflixGames.getInstance().notificationsApi.handleNotificationEvent(NotificationEvent.PRESENTED, data)

        notificationManager.notify(id, built)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The registration token itself is not written to the log.
        Log.i("NgpMessagingService", "Default Firebase app onNewToken received")
    }

    companion object
}
