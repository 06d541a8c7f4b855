/*
 * Resumes a waiting coroutine with the outcome of one Glide drawable load: the drawable on
 * success, or the GlideException thrown into it on failure.
 */
package com.netflix.imageloader

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.DataSource
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class DrawableListener internal constructor(private val continuation: Continuation<Drawable>) : RequestListener<Drawable> {
  override fun onResourceReady(
    resource: Drawable,
    model: Any,
    target: Target<Drawable>?,
    dataSource: DataSource,
    isFirstResource: Boolean
  ): Boolean {
    // Only forwards to onDrawableReady, which can also be called directly with nullable arguments.
    return onDrawableReady(resource, model, target, dataSource, isFirstResource)
  }
  fun onDrawableReady(
    drawable: Drawable?,
    model: Any?,
    target: Target<Drawable>?,
    dataSource: DataSource?,
    isFirstResource: Boolean
  ): Boolean {
    // A null drawable makes !! throw NullPointerException, and this call does not resume the
    // continuation.
    continuation.resume(drawable!!)
    return false
  }
  override fun onLoadFailed(
    e: GlideException?,
    model: Any?,
    target: Target<Drawable>,
    isFirstResource: Boolean
  ): Boolean {
    continuation.resumeWithException(e!!)
    // Returning false in either callback lets Glide carry on with its default handling of the
    // target.
    return false
  }
}
