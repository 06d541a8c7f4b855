package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.service.msl.MslClient

/**
 * Abstract base class holding the user agent, the MSL client and the logger,
 * plus values taken from the user agent, for use by subclasses.
 *
 * @property userAgentImpl The UserAgentImpl instance for accessing user agent services
 * @property msl The MSL client instance
 * @property logger The game client logger instance
 */
abstract class BaseGuestHandler(
    protected val userAgentImpl: UserAgentImpl,
    protected val msl: MslClient,
    protected val logger: ClLogger,
) {
    /**
     * These are read once at construction. If userAgentImpl later returns a different state or
     * settings object, these fields keep the earlier one.
     */
    protected val userAgentState = userAgentImpl.getState()
    protected val userAgentSettings = userAgentImpl.getSettings()
    /**
     * The state ID is captured when the handler is built and is not re-read later.
     */
    protected val userAgentStateId = userAgentState.getId()
    protected val contextValue: Context = userAgentImpl.context
}
