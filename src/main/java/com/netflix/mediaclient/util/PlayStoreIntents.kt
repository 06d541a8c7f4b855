package com.netflix.mediaclient.util

import android.content.Intent
import android.net.Uri

/** The Play Store's intents (DeeplinkLaunchUtils opens a game's store page with them). */
object PlayStoreIntents {
    /** Views the store page of [packageName] in the store app. */
    fun forPackage(packageName: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
}
