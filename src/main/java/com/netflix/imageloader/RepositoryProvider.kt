/*
 * Supplies an ImageRepository; forActivity builds a new ActivityImageLoader on each call.
 */
package com.netflix.imageloader

import android.app.Activity

/**
 * Provides an [ImageRepository].
 */
interface RepositoryProvider {
  val repository: ImageRepository

  companion object {
    fun forActivity(activity: Activity): RepositoryProvider {
      return ActivityImageLoader(activity)
    }
  }
}
