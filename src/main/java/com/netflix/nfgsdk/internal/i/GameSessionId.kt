/*
 * Keeps an in-memory game session id that expires after five minutes without touch().
 * currentSessionId creates a random UUID on demand, unless a preference supplies a forced value,
 * and returns null once idle time reaches the timeout.
 */
package com.netflix.nfgsdk.internal.i

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.games.internal.Clock as TimeUtils
import java.util.UUID
import java.util.concurrent.TimeUnit

class GameSessionId(
    private val context: Context,
) {
    private val tag = "nf_game_sessionId"
    private var sessionId: String? = null
    private var lastUpdate: Long = 0
    private val timeoutMillis = TimeUnit.MINUTES.toMillis(5)

    fun reset() {
        sessionId = null
        lastUpdate = 0
    }

    /**
     * The current game session id
     */
    fun currentSessionId(): String? {
        // A lastUpdate of 0 counts as no idle time, so a fresh or reset instance always yields a
        // non-null id.
        val idleSinceLastUpdate = if (lastUpdate > 0) TimeUtils.now() - lastUpdate else 0L

        // E.g. touched at T and queried at T+300000 ms gives idle 300000, which clears the id. It
        // then stays null until touch, clearTimestamp or reset changes lastUpdate.
        if (idleSinceLastUpdate >= timeoutMillis) {
            // clear current session id
            sessionId = null
        } else if (sessionId == null) {
            // generate a new session id
            sessionId = UUID.randomUUID().toString()
            // a session id stored in preferences overrides the generated one
            val forcedValue = PreferenceUtils.getString(context, "pft_game_session_id", null)
            if (forcedValue != null) {
                Log.debug(tag, "game sessionId forcedValue:$forcedValue")
                sessionId = forcedValue
            }
            Log.debug(tag, "new game sessionId: $sessionId")
        }
        return sessionId
    }

    fun clearTimestamp() {
        lastUpdate = 0
    }

    fun touch() {
        lastUpdate = TimeUtils.now()
    }
}
