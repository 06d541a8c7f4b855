/*
 * Clears the blob store API's cache when its single registered action arrives, then broadcasts a
 * completion action.
 */
package com.netflix.games.internal.commands

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.netflix.games.NetflixGames
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.nfgsdk.internal.cloudsave.BlobStoreApiImpl

object BlobStoreCommands : CommandReceiver("nf_BlobStoreCommands") {
  override fun intentFilters(): List<IntentFilter> = listOf(IntentFilter("com.netflix.games.BLOB_STORE_CLEAR_CACHE"))

  override suspend fun handle(
    context: Context,
    platform: NetflixPlatform,
    intent: Intent,
  ) {
    (NetflixGames.getInstance().blobStoreApi as BlobStoreApiImpl).clearCache()

    Log.debug(tag, "Sending broadcast BLOB_STORE_CLEAR_CACHE_COMPLETE")
    // This broadcast goes out only after clearCache returns, so it marks the end of that call.
    context.sendBroadcast(Intent("com.netflix.games.BLOB_STORE_CLEAR_CACHE_COMPLETE"))
  }
}
