package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.service.msl.MslAgent as MslClient
import com.netflix.mediaclient.service.user.request.AccountRefresher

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
    protected val userAgentState = userAgentImpl.getUserStore()
    protected val userAgentSettings = userAgentImpl.getPlatformClientContext()
    /**
     * The state ID is captured when the handler is built and is not re-read later.
     */
    protected val userAgentStateId = userAgentState.packageName
    protected val contextValue: Context = userAgentImpl.context

    /*
     * The same values under the names the user flows read them: the app's package name starts each
     * log line of a flow, and the user store is the flows' profile store.
     */
    val userAgent: UserAgentImpl get() = userAgentImpl
    protected val mslAgent: MslClient get() = msl
    protected val clLogger: ClLogger get() = logger
    val logPrefix: String get() = userAgentStateId
    val logTag: String get() = userAgentStateId
    protected val stepName: String get() = userAgentStateId
    protected fun getWorkflowName(): String = userAgentStateId
    protected val profileStore: UserManager get() = userAgentState
    protected val accountRefresher: AccountRefresher get() = userAgentImpl.accountRefresher()
    protected val appContext: Context get() = contextValue
}
