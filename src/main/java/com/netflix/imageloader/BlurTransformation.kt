/*
 * Declares a Glide BitmapTransformation whose transform and both blur helpers throw
 * UnsupportedOperationException, so only updateDiskCacheKey completes.
 */
package com.netflix.imageloader

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class BlurTransformation(
  private val context: Context,
) : BitmapTransformation() {

  @Synchronized
  private fun blur(
    context: Context,
    srcBitmap: Bitmap?,
    mask: Bitmap,
    radius: Int,
  ): Bitmap {
    throw UnsupportedOperationException("BlurTransformation not supported on Android 12 or higher")
  }

  override fun transform(
    pool: BitmapPool,
    toTransform: Bitmap,
    outWidth: Int,
    outHeight: Int,
  ): Bitmap {
    // Any Glide request that applies this transformation fails here when Glide runs the transform
    // step.
    throw UnsupportedOperationException("BlurTransformation not supported on Android 12 or higher")
  }

  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    // Writes a fixed UTF-8 string, so every instance yields the same cache key whatever context it
    // holds.
    messageDigest.update("blur transformation".toByteArray(Charsets.UTF_8))
  }

  private companion object {
    fun blur(
      context: Context,
      srcBitmap: Bitmap,
    ): Bitmap {
      throw UnsupportedOperationException("BlurTransformation not supported on Android 12 or higher")
    }
  }
}
