/*
 * Records SDK events by inserting a row with eventName and eventData into a content provider under
 * the app's own package authority. The table path is picked from the event name, and any insert
 * failure is logged and swallowed.
 */
package com.netflix.nfgsdk.internal.events

import android.content.ContentValues
import android.content.Context
import android.net.Uri

import com.netflix.mediaclient.Log

object EventSink {

    /**
     * logEvent receives only the eventName strings. ON_PLAYER_TRANSFER has no case of its own and
     * lands in the eventlog path.
     */
    enum class GameEvent(val eventName: String) {
        ON_PLAYER_TRANSFER("onPlayerTransfer"),

        ON_USER_STATE_CHANGE("onUserStateChange"),

        ON_NETFLIX_UI_VISIBLE("onNetflixUiVisible"),

        ON_NETFLIX_UI_HIDDEN("onNetflixUiHidden"),

        GAME_PLAY_EVENT_START("gamePlayEventStart"),
        GAME_PLAY_EVENT_HEARTBEAT("gamePlayEventHeartbeat"),
        GAME_PLAY_EVENT_STOP("gamePlayEventStop"),
    }

    @JvmStatic
    fun logEvent(context: Context, eventName: String, detailedData: String?) {
        try {
            // Game play events go to their own table; every other event goes to the event log.
            val path = when (eventName) {
                GameEvent.ON_USER_STATE_CHANGE.eventName,
                GameEvent.ON_NETFLIX_UI_VISIBLE.eventName,
                GameEvent.ON_NETFLIX_UI_HIDDEN.eventName -> "eventlog"
                GameEvent.GAME_PLAY_EVENT_START.eventName,
                GameEvent.GAME_PLAY_EVENT_HEARTBEAT.eventName,
                GameEvent.GAME_PLAY_EVENT_STOP.eventName -> "gamePlayEvents"
                else -> "eventlog"
            }
            val uri = Uri.parse("content://${context.packageName}.provider/$path")
            Log.d("nf_EventSink", "EventSink logEvent($eventName, $detailedData) to $uri")
            val newValues = ContentValues()
            newValues.put("eventName", eventName)
            // detailedData may be null and is stored as given.
            newValues.put("eventData", detailedData)
            context.contentResolver.insert(uri, newValues)
            Log.d("nf_EventSink", "EventSink logEvent($eventName, $detailedData) to $uri")
        } catch (t: Exception) {
            Log.d(
                "nf_EventSink",
                "EventSink logEvent($eventName, $detailedData) failed with $t"
            )
        }
    }
}
