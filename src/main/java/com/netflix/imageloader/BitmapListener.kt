/*
 * Bridges one Glide bitmap request to a suspended coroutine: a successful load resumes the stored
 * continuation with the bitmap, and a failed one resumes it with the GlideException.
 */
package com.netflix.imageloader

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.DataSource
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class BitmapListener internal constructor(private val continuation: Continuation<Bitmap>) : RequestListener<Bitmap> {
  override fun onResourceReady(
    resource: Bitmap,
    model: Any,
    target: Target<Bitmap>?,
    dataSource: DataSource,
    isFirstResource: Boolean
  ): Boolean {
    return onBitmapReady(resource, model, target, dataSource, isFirstResource)
  }
  fun onBitmapReady(
    bitmap: Bitmap?,
    model: Any?,
    target: Target<Bitmap>?,
    dataSource: DataSource?,
    isFirstResource: Boolean
  ): Boolean {
    // A null bitmap makes !! throw NullPointerException here, and the continuation is not resumed.
    continuation.resume(bitmap!!)
    // Returning false lets Glide go on to deliver the bitmap to its target as usual.
    return false
  }
  override fun onLoadFailed(
    e: GlideException?,
    model: Any?,
    target: Target<Bitmap>,
    isFirstResource: Boolean
  ): Boolean {
    // A null exception likewise throws before anything is resumed.
    continuation.resumeWithException(e!!)
    return false
  }
}
