package com.netflix.games.player.access.debug

import android.content.Context
import com.netflix.games.player.access.EventHandler
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.games.player.access.PlayerTransferInfo
import com.netflix.mediaclient.Log

/** Writes each access event to the log (the access service adds it in debug builds). */
class DebugEventHandler(private val context: Context) : EventHandler {
    override fun onPlayerAccessChanged(event: PlayerAccessEvent) {
        Log.d(TAG, "onPlayerAccessChanged ${event.eventType()} current=${event.current} previous=${event.previous}")
    }

    override fun onPlayerTransfer(playerTransferInfo: PlayerTransferInfo) {
        Log.d(TAG, "onPlayerTransfer $playerTransferInfo")
    }

    override fun onNetflixUiShown() {
        Log.d(TAG, "onNetflixUiShown")
    }

    override fun onNetflixUiHidden() {
        Log.d(TAG, "onNetflixUiHidden")
    }

    private companion object {
        const val TAG = "nf_DebugEventHandler"
    }
}
