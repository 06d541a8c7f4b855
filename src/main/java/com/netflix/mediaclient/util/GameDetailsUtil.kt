package com.netflix.mediaclient.util

import android.content.Context
import com.netflix.games.discovery.models.GameTrackingInfo
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.menu.MenuActivity

/** The game detail page's ways out: another game's page, and the text that shares a game. */
object GameDetailsUtil {
    /** Opens [gameId]'s detail page in a new menu screen; a null context opens nothing. */
    fun openGameDetails(context: Context?, gameId: Int, sharedMetadataUUID: String?, trackingInfo: GameTrackingInfo?) {
        context ?: return
        MenuActivity.startGameDetailsActivity(
            context,
            gameId,
            sharedMetadataUUID,
            trackingInfo,
            NetflixActivitySessionKeyGenerator.generate("openGameDetails"),
        )
    }

    /** The game's store page, carrying the share's metadata id when there is one. */
    fun buildShareText(packageName: String, sharedMetadataUUID: String?): String =
        "https://play.google.com/store/apps/details?id=$packageName" +
            (sharedMetadataUUID?.let { "&sharedMetadataUuid=$it" } ?: "")
}
