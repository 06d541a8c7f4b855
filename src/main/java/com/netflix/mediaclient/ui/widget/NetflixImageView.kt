package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.netflix.nfgsdk.internal.qoe.api.navigation.NavigationRenderTracker
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

/** The SDK's image view, as its layouts and view bindings name it. */
open class NetflixImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Loads [imageUrl] (the avatars of the menus and profile gate), showing [placeholder] until it
     * arrives or when it fails; [listener] hears how the load ended.
     */
    fun showImage(imageUrl: String?, placeholder: Drawable? = null, listener: NavigationRenderTracker? = null) {
        Glide.with(this).load(imageUrl).placeholder(placeholder).error(placeholder)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    listener?.end(RenderCompletionReason.Failed)
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    listener?.end(RenderCompletionReason.Success)
                    return false
                }
            })
            .into(this)
    }
}
