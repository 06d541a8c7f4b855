/*
 * Base for the startup handlers that bring the user agent up from whatever state was saved before.
 * A caller invokes start with a callback, which is stored before the subclass's initialize runs,
 * and each subclass path ends by calling onInitialized on it. The class is its own CoroutineScope
 * on the IO dispatcher, so launch in subclasses runs off the main thread. The agent accessors look
 * agents up from the provider on every call and cast them to concrete types.
 */
package com.netflix.mediaclient.service.user.initialization

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus as AppStatus
import com.netflix.mediaclient.service.AgentHost as AgentProvider
import com.netflix.mediaclient.service.config.ConfigAgent as ConfigurationAgent
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.util.StringUtils as StringUtil
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

internal sealed class BaseInitializationHandler(
    protected val provider: AgentProvider,
    override val coroutineContext: CoroutineContext = Dispatchers.IO + CoroutineName("BaseInitializationHandler")
) : InitializationHandler, CoroutineScope {

    /**
     * Read once at construction from the user store; enabled is true only when this saved profile
     * id is non-empty.
     */
    private var metricsId = (provider.getAgent(UserAgent::class.java) as UserAgentImpl)
        .getUserStore().savedProfileId

    protected var enabled = StringUtil.isNotEmpty(metricsId)
    /**
     * Assigned only through start, so initialize and initializeUserAgent must not run before start
     * or the lateinit access throws.
     */
    protected lateinit var handler: InitializationCallback
        private set

    protected fun mslAgent() = provider.getAgent(MslAgent::class.java) as MslAgent

    protected fun userAgent() = provider.getAgent(UserAgent::class.java) as UserAgentImpl

    protected fun config() = provider.getAgent(ConfigurationAgent::class.java) as ConfigurationAgent

    final override fun start(handler: InitializationCallback) {
        this.handler = handler
        initialize()
    }

    protected abstract fun initialize()

    /**
     * Refreshes the profile list, then reports OK to the stored callback; the recovery and
     * known-user handlers both finish through here.
     */
    protected suspend fun initializeUserAgent() {
        Log.debug("nf_userAgent_init", " refreshProfileList:: initialize user agent on response")
        val impl = userAgent()
        impl.refreshProfiles(true)
        Log.debug("nf_userAgent_init", "UserAgent initialized...")
        handler.onInitialized(AppStatus.OK)
    }

    companion object
}
