/*
 * Inflates the notification layout into this view and exposes title and body as optional texts.
 * Setting either one to a value fills its text view and shows it. Setting null hides the view with
 * GONE, so it takes no layout space.
 */
package com.netflix.nfgsdk.internal.achievements.notification.impl.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.netflix.nfgsdk.databinding.AchievementNotificationsBinding as NotificationBinding
import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationsView

internal class AchievementNotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NotificationsView(context, attrs, defStyleAttr) {

    /**
     * This view is the inflate root, so the layout's children attach to it when it is built.
     */
    @JvmField
    var binding: NotificationBinding =
        NotificationBinding.inflate(LayoutInflater.from(context), this)

    var title: String? = null
        set(value) {
            field = value
            if (value != null) {
                binding.title.text = value
                binding.title.visibility = View.VISIBLE
            } else {
                // The previous text stays in the view but is hidden, and it shows again once a new
                // value is set.
                binding.title.visibility = View.GONE
            }
        }

    var body: String? = null
        set(value) {
            field = value
            if (value != null) {
                binding.body.text = value
                binding.body.visibility = View.VISIBLE
            } else {
                binding.body.visibility = View.GONE
            }
        }
}
