/*
 * Forwards player-access callbacks to the automation event sink so tests can observe them. Each
 * callback writes an info log line and sends one named game event. UI shown and hidden events
 * carry no payload. Transfer and access-change events carry a small JSON object as text. The JSON
 * builders in the companion return null when building fails.
 */
package com.netflix.games.player.access.automation

import android.content.Context

import com.netflix.games.player.access.EventHandler
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.games.player.access.PlayerTransferInfo
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.events.EventSink as AutomationEventSender

import org.json.JSONException
import org.json.JSONObject

class AutomationEventHandler(private val context: Context): EventHandler {

    /**
     * The log text says onNetflixUiVisible, and the event sent is ON_NETFLIX_UI_VISIBLE.
     */
    override fun onNetflixUiShown() {
        Log.i("nf_AutomationEventHandler", "automation test handler received onNetflixUiVisible")
        AutomationEventSender.logEvent(context, AutomationEventSender.GameEvent.ON_NETFLIX_UI_VISIBLE.eventName, null)
    }

    override fun onNetflixUiHidden() {
        Log.i("nf_AutomationEventHandler", "automation test handler received onNetflixUiHidden")
        AutomationEventSender.logEvent(context, AutomationEventSender.GameEvent.ON_NETFLIX_UI_HIDDEN.eventName, null)
    }

    /**
     * The payload has three keys: guestPlayerId, memberPlayerId and transferFromGuest.
     */
    override fun onPlayerTransfer(transferInfo: PlayerTransferInfo) {
        Log.i("nf_AutomationEventHandler", "automation test handler received onPlayerTransfer")
        AutomationEventSender.logEvent(
            context,
            AutomationEventSender.GameEvent.ON_PLAYER_TRANSFER.eventName,
            transferInfoJson(transferInfo).toString()
        )
    }

    /**
     * This is sent as ON_USER_STATE_CHANGE, with the current and previous access states as its
     * payload.
     */
    override fun onPlayerAccessChanged(event: PlayerAccessEvent) {
        Log.i("nf_AutomationEventHandler", "automation test handler received onPlayerAccessChanged")
        AutomationEventSender.logEvent(
            context,
            AutomationEventSender.GameEvent.ON_USER_STATE_CHANGE.eventName,
            accessEventJson(event).toString()
        )
    }

    companion object {
        /**
         * If JSON building fails this returns null. The caller's toString() on that null then
         * sends the text "null" as the payload.
         */
        private fun accessEventJson(event: PlayerAccessEvent): JSONObject? {
            return try {
                JSONObject().apply {
                    put("current", event.current)
                    put("previous", event.previous)
                }
            } catch (e: JSONException) {
                null
            }
        }

        /**
         * This is built like accessEventJson. If a put fails, the payload becomes the text "null"
         * and not partial JSON.
         */
        private fun transferInfoJson(info: PlayerTransferInfo): JSONObject? {
            return try {
                JSONObject().apply {
                    put("guestPlayerId", info.guestPlayerId)
                    put("memberPlayerId", info.memberPlayerId)
                    put("transferFromGuest", info.transferFromGuest)
                }
            } catch (e: JSONException) {
                null
            }
        }
    }
}
