/*
 * Opens Netflix titles, games, the Play Store and plain URLs by firing VIEW intents, and reports
 * whether an activity took them. Each opener builds a URI or intent and calls startActivity; an
 * ActivityNotFoundException is logged and turned into false. launchGame chains them: the deeplink
 * first, then the installed app's launch intent, then openPlayStore, which itself falls back to
 * the Play Store web page through openUrl. When a uuid is given, it travels as sharedMetadataUuid
 * on every route.
 */
package com.netflix.mediaclient.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.netflix.cl.model.TrackingInfo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.menu.MenuActivity as GdpActivity
import com.netflix.games.discovery.models.GameTrackingInfo

object DeeplinkLaunchUtils : LogTag("DeeplinkLaunchUtils") {
    @JvmStatic
    fun playStoreUrl(
        packageName: String,
        sharedMetadataUuid: String?
    ): String = "https://play.google.com/store/apps/details?id=$packageName" +
        "&source=game_sdk_android&sharedMetadataUuid=$sharedMetadataUuid"

    /**
     * Starts the game details screen, with a fresh session key, only when context is a
     * NetflixActivity; any other context starts nothing.
     */
    @JvmStatic
    fun startGdp(
        context: Context,
        gameId: Int,
        uuid: String?,
        trackingInfo: TrackingInfo
    ): Boolean {
        if (context is NetflixActivity) {
            val sessionKey = NetflixActivitySessionKeyGenerator.generate("gdp")
            // TrackingInfo becomes GameTrackingInfo by writing it out as JSON text and parsing
            // that text back.
            GdpActivity.startGameDetailsActivity(context, gameId, uuid, GameTrackingInfo.fromJson(trackingInfo.toJSONObject().toString()), sessionKey)
        }
        return false
    }

    fun openTitle(context: Context, videoId: Int, uuid: String?, ueid: String): Boolean {
        var uriBuilder = Uri.Builder()
            .scheme("https")
            .authority("www.netflix.com")
            .appendPath("title")
            .appendPath(videoId.toString())
        if (uuid != null) {
            uriBuilder = uriBuilder.appendQueryParameter("sharedMetadataUuid", uuid)
        }
        uriBuilder = uriBuilder.appendQueryParameter("ueid", ueid)
        val intent = Intent(Intent.ACTION_VIEW, uriBuilder.build())
        try {
            context.startActivity(intent)
            return true
        } catch (ex: ActivityNotFoundException) {
            Log.e(logTag, "openDpDeeplink: fail to find activity to launch ${ex.message}")
        }
        return false
    }

    /**
     * Works like openTitle but under the game path, for example
     * .../game/42?sharedMetadataUuid=u&ueid=e1.
     */
    fun openGame(context: Context, videoId: Int, uuid: String?, ueid: String): Boolean {
        var uriBuilder = Uri.Builder()
            .scheme("https")
            .authority("www.netflix.com")
            .appendPath("game")
            .appendPath(videoId.toString())
        if (uuid != null) {
            uriBuilder = uriBuilder.appendQueryParameter("sharedMetadataUuid", uuid)
        }
        uriBuilder = uriBuilder.appendQueryParameter("ueid", ueid)
        val intent = Intent(Intent.ACTION_VIEW, uriBuilder.build())
        try {
            context.startActivity(intent)
            return true
        } catch (ex: ActivityNotFoundException) {
            Log.e(logTag, "openDpDeeplink: fail to find activity to launch ${ex.message}")
        }
        return false
    }

    /**
     * Tries the Play Store intent for the package first; if no activity handles it, opens the
     * matching web URL from playStoreUrl and returns that result.
     */
    fun openPlayStore(context: Context, packageName: String, uuid: String?): Boolean {
        val intent = PlayStoreIntents.forPackage(packageName).apply {
             // Identify The Netflix SDK as a source of this app launch.
             putExtra("source", "game_sdk_android")
             putExtra("sharedMetadataUuid", uuid)
        }

        try {
            context.startActivity(intent)
            return true
        } catch (ex: ActivityNotFoundException) {
            Log.e(logTag, "openInPlayStore: fail to find PlayStore to launch ${ex.message}")
            return openUrl(context, playStoreUrl(packageName, uuid))
        }
    }

    private fun openUrl(context: Context, url: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            context.startActivity(intent)
            return true
        } catch (ex: ActivityNotFoundException) {
            Log.e(logTag, "openUrl: fail to find activity to launch ${ex.message}")
        }
        return false
    }

    fun launchGame(context: Context, packageName: String, uuid: String?, deeplink: String?) {
        val url = deeplink
            ?.let { Uri.parse(it).buildUpon() }
            ?.run {
                uuid?.let { appendQueryParameter("sharedMetadataUuid", it) } ?: this
            }
            ?.appendQueryParameter("source", "game_sdk_android")
            ?.build()
            ?.toString()

        // Falls back when there is no deeplink or nothing handled it: first the installed app's
        // launch intent, then the Play Store if the package has no launch intent.
        if (url == null || !openUrl(context, url)) {
            val intent = context.packageManager.getLaunchIntentForPackage(packageName)
            if (intent != null) {
                context.startActivity(intent)
            } else {
                openPlayStore(context, packageName, uuid)
            }
        }
    }
}
