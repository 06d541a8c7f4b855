package com.netflix.imageloader

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/**
 * Loads images from URLs as a [Drawable] or a [Bitmap].
 */
interface ImageRepository {
  suspend fun loadDrawable(url: String): Drawable

  suspend fun loadBitmap(url: String): Bitmap?

  suspend fun fetchBitmap(url: String): Bitmap?

  companion object {
    // Each call goes through RepositoryProvider.forActivity, which builds a new repository, so
    // separate calls share nothing.
    fun from(activity: Activity): ImageRepository = RepositoryProvider.forActivity(activity).repository
  }
}
