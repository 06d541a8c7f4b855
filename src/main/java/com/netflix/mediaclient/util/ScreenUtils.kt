package com.netflix.mediaclient.util

import android.app.Activity
import android.graphics.Rect
import android.os.Build

/** The screen's size as an activity's window sees it (the SDK notification popup's placement). */
object ScreenUtils {
    fun getScreenBounds(activity: Activity): Rect =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.windowManager.currentWindowMetrics.bounds
        } else {
            val metrics = activity.resources.displayMetrics
            Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
        }
}
