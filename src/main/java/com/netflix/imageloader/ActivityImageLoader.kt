package com.netflix.imageloader

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Requests go through Glide.with(activity), so they are bound to this activity's lifecycle.
 */
class ActivityImageLoader(context: Activity) : RepositoryProvider {
  private val activity = context
  @get:SuppressLint("CheckResult")
  override val repository: ImageRepository get() {
    return object : ImageRepository {
      /**
       * Completes with the listener's non-null bitmap or throws the load's GlideException, so null
       * is never returned despite the nullable type.
       */
      override suspend fun loadBitmap(url: String): Bitmap? =
          suspendCoroutine { continuation ->
            try {
              Glide.with(activity).asBitmap().load(url).listener(BitmapListener(continuation)).submit()
            } catch (e: Throwable) {
              // A failure while starting the request is passed on to the caller.
              continuation.resumeWithException(e)
            }
          }
      /**
       * Same contract as loadBitmap, with the result delivered through DrawableListener.
       */
      override suspend fun loadDrawable(url: String,): Drawable =
          suspendCoroutine { continuation ->
            try {
              Glide.with(activity).load(url).listener(DrawableListener(continuation)).submit()
            } catch (e: Throwable) {
              // A failure while starting the request is passed on to the caller.
              continuation.resumeWithException(e)
            }
          }
      override suspend fun fetchBitmap(url: String): Bitmap? =
          suspendCoroutine { _ ->
            try {
              throw UnsupportedOperationException("BlurTransformation not supported on Android 12 or higher")
            } catch (e: Throwable) {
              // The failure is ignored; the continuation is not resumed.
            }
          }
    }
  }
}
