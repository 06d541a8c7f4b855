package com.netflix.mediaclient.util

import android.content.Context
import android.content.Intent

/** Intents into the app that hosts the SDK. */
object HostAppIntents {
    /** The host app's launcher activity, or null when it declares none. */
    fun getMainActivityIntent(context: Context): Intent? =
        context.packageManager.getLaunchIntentForPackage(context.packageName)
}
