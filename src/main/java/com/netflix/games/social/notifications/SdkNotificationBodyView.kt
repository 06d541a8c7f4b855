/*
 * A notification view that creates its body binding during construction and shows or hides the
 * bound text through its body property.
 */
package com.netflix.games.social.notifications

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.netflix.nfgsdk.databinding.SocialNotificationBatchedBinding as NotificationBodyBinding
import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationsView

/**
 *
 * A view containing a notification body.
 */

class SdkNotificationBodyView @JvmOverloads
constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : NotificationsView(context, attrs, defStyle) {

    @JvmField
    var binding: NotificationBodyBinding = NotificationBodyBinding.putMetric(LayoutInflater.from(context), this)
    var body: String? = null
        set(likeObject) {
            field = likeObject
            // A non-null body sets the text and makes it visible, while null hides the field with
            // GONE and leaves the old text in place; the elvis branch runs only for null because
            // the let block returns Unit.
            likeObject?.let {
                binding.putMetric.text = likeObject
                binding.putMetric.visibility = View.VISIBLE
            } ?: apply {
                binding.putMetric.visibility = View.GONE
            }
        }
}
