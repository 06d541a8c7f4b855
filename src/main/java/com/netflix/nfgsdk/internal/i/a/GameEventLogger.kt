/*
 * Records gameplay start, heartbeat and stop events as JSON in GameEventStore, each under its own
 * event key, but only after checkEnabled has switched logging on. Logging starts off and needs
 * both debug mode and the "log_game_play_events" preference set to "true". Nothing here switches
 * it back off. Events logged before checkEnabled runs are dropped without notice.
 */
package com.netflix.nfgsdk.internal.i.a

import android.content.Context
import com.netflix.cl.model.event.discrete.game.GameHeartbeat
import com.netflix.cl.model.event.discrete.game.GameplayStart
import com.netflix.cl.model.event.discrete.game.GameplayStop
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.DebugUtils
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.e.GameEventStore

/**
 * context is a public mutable field, so preference reads and store writes use whichever Context is
 * assigned at call time.
 */
class GameEventLogger(@JvmField var context: Context) {
    private var enabled = false

    /**
     * Stores a GameplayStop event as JSON when logging is enabled.
     */
    fun logStop(event: GameplayStop) {
        if (enabled) {
            val json = event.toJSONObject()
            Log.debugFormat(
                "nf_game_play_state_automation",
                "putting  %s",
                json
            )

            // The JSON string is stored under the stop event's key, separate from the start and
            // heartbeat keys.
            GameEventStore.put(
                context,
                GameEventStore.GamePlayEventName.GAME_PLAY_EVENT_STOP.key(),
                json.toString()
            )
        }
    }

    // Turns on event logging when the "log_game_play_events" preference is "true".
    fun checkEnabled() {
        if (DebugUtils.isDebugEnabled()) {
            val enabledValue = PreferenceUtils.getString(context, "log_game_play_events", null)
            // Any value other than exactly "true", including a missing one, leaves the current
            // state unchanged.
            if (enabledValue != null && enabledValue == "true") {
                enabled = true
            }
        }
    }

    /**
     * Stores a GameHeartbeat event as JSON when logging is enabled.
     */
    fun logHeartbeat(event: GameHeartbeat) {
        if (enabled) {
            val json = event.toJSONObject()
            Log.debugFormat(
                "nf_game_play_state_automation",
                "putting %s",
                json
            )

            GameEventStore.put(
                context,
                GameEventStore.GamePlayEventName.GAME_PLAY_EVENT_HEARTBEAT.key(),
                json.toString()
            )
        }
    }

    /**
     * Works like logStop and logHeartbeat but stores the event under the start event's key.
     */
    fun logStart(event: GameplayStart) {
        if (enabled) {
            val json = event.toJSONObject()
            Log.debugFormat(
                "nf_game_play_state_automation",
                "putting  start %s",
                json
            )

            GameEventStore.put(
                context,
                GameEventStore.GamePlayEventName.GAME_PLAY_EVENT_START.key(),
                json.toString()
            )
        }
    }

    companion object
}
