package com.netflix.mediaclient.util

import android.content.Context
import android.util.DisplayMetrics

/** The device's tier for image requests (ImageRequestFactory sizes its images by it). */
object SystemMetricsUtil {
    /**
     * The tier of the context's screen by its density: LOW up to hdpi, MEDIUM up to xhdpi, HIGH above; null when the
     * context has no display metrics.
     */
    @JvmStatic
    fun isValid(context: Context): SystemMetrics? {
        val densityDpi = DeviceUtils.getDisplayMetrics(context)?.densityDpi ?: return null
        return when {
            densityDpi <= DisplayMetrics.DENSITY_HIGH -> SystemMetrics.LOW
            densityDpi <= DisplayMetrics.DENSITY_XHIGH -> SystemMetrics.MEDIUM
            else -> SystemMetrics.HIGH
        }
    }
}
