package com.netflix.games.metrics

import android.content.Context
import com.netflix.mediaclient.util.DeviceChecks
import com.netflix.mediaclient.util.DeviceType

/**
 * maps whether this is one of our [DeviceType]s
 * falls back to [DeviceType.PHONE]
 */
object DeviceTypeResolver {
    @JvmStatic
    fun resolve(context: Context) =
        // All checks run against the application context.
        context.applicationContext.let { ctx ->
            when {
                DeviceChecks.isStb(ctx) -> DeviceType.ANDROID_STB
                DeviceChecks.isTv(ctx) -> DeviceType.ANDROID_TV
                DeviceChecks.isChromeOs(ctx) -> DeviceType.CHROME_OS
                DeviceChecks.isSmartDisplay(ctx) -> DeviceType.SMART_DISPLAY
                DeviceChecks.isTablet(ctx) -> DeviceType.TABLET
                else -> DeviceType.PHONE
            }
        }
}
