/*
 * Starts a Logger session tagged with PFT run details taken from shared preferences, and keeps the
 * returned id in sessionId. beginSession reads the scenario, run ids and a game-play flag. It
 * starts a session only when the flag is set, or when no session exists yet and a pft_id is
 * configured.
 */
package com.netflix.nfgsdk.internal.telemetry

import android.content.Context
import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.action.pft.RunTest
import com.netflix.cl.model.pft.RunType
import com.netflix.cl.model.pft.SourceCodeReference
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.PreferenceUtils

/**
 * Helper class to collect PFT information in the Logger
 */
internal object PftHelper {

    /**
     * Null until a session has been started in this process, and it gates the second branch of
     * beginSession.
     */
    private var sessionId: Long? = null

    @JvmStatic
    fun beginSession(context: Context?) {

        val tag = "nf_PftHelper"

        Log.d(tag, "beginPftSession")

        val scenario = PreferenceUtils.getString(context, "pft_scenario", "")
        val forceGameSessionId: String? = PreferenceUtils.getString(context, "pft_id", null)
        val pftRun = PreferenceUtils.getString(context, "pft_dta_run_id", "")

        Log.i(tag, "pftSession $sessionId pftRunId $forceGameSessionId pftScenario: $scenario")

        SourceCodeReference("release-ngp/1.8", "6882f9401fcb7fec3d1c9acfae1b3ba7c66e1d3c", "https://git.example/corp/game-sdk.git").also { gitRef ->

            val enablePftGamePlayCheck = PreferenceUtils.getString(context, "log_game_play_events", null)

            // With log_game_play_events set to "true", a new session starts on every call and
            // replaces any earlier id, and pft_id is copied into pft_game_session_id.
            if (enablePftGamePlayCheck != null && enablePftGamePlayCheck == "true") {
                Log.d(tag, "nf_game_sessionId enabling pft fields for GamePlayEventsTest, forceGameSessionId: $forceGameSessionId")
                PreferenceUtils.putString(context, "pft_game_session_id", forceGameSessionId)

                RunTest(null, RunType.development, gitRef, null, null, forceGameSessionId, pftRun, scenario, null).also { pftData ->
                    sessionId = Logger.startSession(pftData)
                }
            } else if (sessionId == null && scenario != null && forceGameSessionId != null) {

                // Without the flag, at most one session is started per process.
                RunTest(null, RunType.development, gitRef, null, null, forceGameSessionId, pftRun, scenario, null).also { pftData ->
                    sessionId = Logger.startSession(pftData)
                }

                Log.d(tag, "pft session id: $sessionId")
                Log.d(tag, "pft run id: $forceGameSessionId")
            }
        }
    }
}
