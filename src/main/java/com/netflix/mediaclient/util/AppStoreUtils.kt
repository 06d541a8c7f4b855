package com.netflix.mediaclient.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/** Intents into the app store and the Netflix app (SdkBaseActivity's update and "more games" paths). */
object AppStoreUtils {
    private const val NETFLIX_PACKAGE = "com.netflix.mediaclient"

    /** The store's page of [packageName], or null when no store app can show it. */
    @JvmStatic
    fun getStoreActivityIntent(context: Context, packageName: String): Intent? =
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .takeIf { it.resolveActivity(context.packageManager) != null }

    @JvmStatic
    fun isNetflixAppInstalled(context: Context): Boolean = try {
        context.packageManager.getPackageInfo(NETFLIX_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** Opens the Netflix app, where the player finds more games. */
    @JvmStatic
    fun getFindMoreGamesIntent(): Intent =
        Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(NETFLIX_PACKAGE)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
