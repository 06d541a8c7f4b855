/*
 * Holds the game details for one web view session and turns them into JSON text through toString.
 */
package com.netflix.games.social.ui.webview

import com.netflix.android.org.json.JSONObject

data class GameSession(
    var gameId: Int?,
    var gameIconUrl: String?,
    var version: Int?,
    val capabilities: List<Capability>,
    val gameplaySessionId: String?,
) {
    /**
     * The JSON leaves out version, and each capability is written as its own string form.
     */
    override fun toString(): String {
        return JSONObject()
            .put("gameId", gameId)
            .put("gameIconUrl", gameIconUrl)
            .put("capabilities", capabilities.map { "$it" })
            .put("gameplaySessionId", gameplaySessionId)
            .toString()
    }

}
