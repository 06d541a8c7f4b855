/*
 * Acts as a short-lived tap target for posted notifications. On the expected action, it reports
 * ACKNOWLEDGED with the carried JSON, or "{}" when the extra is absent, and relaunches the app's
 * launcher entry with that JSON. It calls finish on every path, including unknown actions.
 */
package com.netflix.fcm

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.netflix.games.NetflixGames
import com.netflix.games.messaging.notifications.NotificationEvent
import com.netflix.mediaclient.Log

class NotificationClickActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val action = intent.action
        val extraData = intent.getStringExtra("com.netflix.fcm.EXTRA_DATA")

        when (action) {
            "com.netflix.fcm.NOTIFICATION_CLICKED" -> {
                // Notify SDK of the notification event clicked
                NetflixGames.getInstance().notificationsApi.handleNotificationEvent(NotificationEvent.ACKNOWLEDGED, extraData ?: "{}")
                Log.d("nf_NotificationActionReceiver", "Notification clicked: $extraData")

                // getLaunchIntentForPackage returns null when the package has no launcher
                // activity, and then nothing is started. Otherwise the launched activity receives
                // the JSON as "notification_data", and SINGLE_TOP lets an instance already on top
                // receive it through onNewIntent.
                val launchIntent = packageManager.getLaunchIntentForPackage(packageName).also {
                    it?.putExtra("notification_data", extraData)
                    it?.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
                // Open/activate your app
                if (launchIntent != null) {
                    startActivity(launchIntent)
                }
            }
            else -> {
                Log.w("nf_NotificationActionReceiver", "Unknown action received: $action")
            }
        }
        finish()
    }

    companion object
}
