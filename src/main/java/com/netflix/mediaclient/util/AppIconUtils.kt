package com.netflix.mediaclient.util

import android.content.Context
import android.graphics.drawable.Drawable

/** The launcher icon of the app that hosts the SDK. */
object AppIconUtils {
    @JvmStatic
    fun getAppIcon(context: Context): Drawable = context.packageManager.getApplicationIcon(context.applicationInfo)
}

/** The resource id of the launcher icon of the app that hosts the SDK. */
fun getIconResource(context: Context): Int = context.applicationInfo.icon
