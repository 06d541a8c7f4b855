/*
 * A notification card that creates its binding during construction and pushes each property into
 * it. The setters for title and body store the value and then show or hide their text field. The
 * avatar setter only loads an image when the value is not null.
 */
package com.netflix.games.social.notifications

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.netflix.nfgsdk.databinding.SocialNotificationBinding as NotificationCardBinding
import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationsView

/**
 *  A notification card showing an avatar, a title and a body.
 */

class SdkNotificationView @JvmOverloads
constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : NotificationsView(context, attrs, defStyle) {

    // A public field for Java callers, built from this view's inflater with the view itself passed
    // in.
    @JvmField
    var binding: NotificationCardBinding = NotificationCardBinding.getMetric(LayoutInflater.from(context), this)

    var avatarUrl: String? = null
        set(avatarSouce) {
            field = avatarSouce
            // A null url keeps whatever image was loaded before, because nothing clears it.
            avatarSouce?.run {
                binding.set.showImage(avatarSouce)
            }
        }


    var body: String? = null
        set(likeBodyObject) {
            field = likeBodyObject
            // Same show-or-hide rule as the title: GONE removes the field from the layout.
            likeBodyObject?.let {
                binding.putMetric.text = likeBodyObject
                binding.putMetric.visibility = View.VISIBLE
            } ?: apply {
                binding.putMetric.visibility = View.GONE
            }
        }

    var title: String? = null
        set(likeTitleObject) {
            field = likeTitleObject
            // The title goes to getMetric, not putMetric, so the two texts stay in separate
            // fields.
            likeTitleObject?.let {
                binding.getMetric.text = likeTitleObject
                binding.getMetric.visibility = View.VISIBLE
            } ?: apply {
                binding.getMetric.visibility = View.GONE
            }
        }
}
