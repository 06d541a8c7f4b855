package com.netflix.mediaclient.service

import com.netflix.mediaclient.android.app.Status

/**
 * Told when an agent that it started has finished initializing, with the outcome.
 */
interface AgentInitCallback {
    fun onAgentInitialized(agent: Agent, status: Status)
}
