package com.netflix.nfgsdk.internal.notification

import org.json.JSONObject

/**
 * When and under which tag the game scheduled a local notification, read from the notification's
 * JSON data (keys "delayMillis" and "tag"; GUESS: the first commit names neither key). A missing
 * key reads as null.
 */
class ScheduleInfo(jsonData: String) {
    private val json = JSONObject(jsonData)

    fun delayMillis(): Long? = if (json.has(DELAY)) json.getLong(DELAY) else null

    fun tag(): String? = if (json.has(TAG)) json.getString(TAG) else null

    private companion object {
        const val DELAY = "delayMillis"
        const val TAG = "tag"
    }
}
