/*
 * Handles two headless broadcast actions about player access: each one makes a single call on the
 * shared access API implementation and then broadcasts a matching completion action.
 * CommandReceiver handles registration, the permission check and the wait for platform startup,
 * and it calls handle only after initialization succeeds.
 */
package com.netflix.games.internal.commands

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.netflix.games.NetflixGames
import com.netflix.games.player.access.AccessClientImpl as AccessApiImpl
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform

object AccessCommands : CommandReceiver("nf_AccessCommands") {
  override fun intentFilters(): List<IntentFilter> =
    listOf("com.netflix.games.CHECK_PLAYER_ACCESS", "com.netflix.games.RESET_LAST_PLAYER_ACCESS").map { IntentFilter(it) }

  override suspend fun handle(
    context: Context,
    platform: NetflixPlatform,
    intent: Intent,
  ) {
    // A null action ends handling without any broadcast, and an action that matches neither branch
    // does nothing.
    when (intent.action ?: return) {
      "com.netflix.games.RESET_LAST_PLAYER_ACCESS" -> {
        (NetflixGames.getInstance().accessApi as AccessApiImpl).fetchMetric()

        Log.debug(tag, "Sending broadcast RESET_LAST_PLAYER_ACCESS_COMPLETE")
        context.sendBroadcast(Intent("com.netflix.games.RESET_LAST_PLAYER_ACCESS_COMPLETE"))
      }

      "com.netflix.games.CHECK_PLAYER_ACCESS" -> {
        (NetflixGames.getInstance().accessApi as AccessApiImpl).prepare()

        Log.debug(tag, "Sending broadcast CHECK_PLAYER_ACCESS_COMPLETE")
        context.sendBroadcast(Intent("com.netflix.games.CHECK_PLAYER_ACCESS_COMPLETE"))
      }
    }
  }
}
