/*
 * Opens the social modal for the player GUID in the playerGuid extra when its single registered
 * action arrives.
 */
package com.netflix.games.internal.commands

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.netflix.games.NetflixGames
import com.netflix.mediaclient.service.NetflixPlatform

object SocialCommands : CommandReceiver("nf_SocialCommands") {
  override fun intentFilters(): List<IntentFilter> = listOf(IntentFilter("com.netflixgames.HEADLESS_SHOW_SOCIAL_ACTION_SHEET"))

  override suspend fun handle(
    context: Context,
    platform: NetflixPlatform,
    intent: Intent,
  ) {
    // If the extra is missing, !! throws, so the modal is not shown.
    val profileGuid = intent.getStringExtra("playerGuid")!!
    NetflixGames.getInstance().socialApi.showSocialModal(profileGuid)
  }
}
