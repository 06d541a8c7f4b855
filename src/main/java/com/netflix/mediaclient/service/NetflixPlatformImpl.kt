package com.netflix.mediaclient.service

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The platform that NetflixPlatformFactory builds: it holds the agents in an [AgentRepository],
 * starts each agent once the agents it depends on (by name) are ready, and reports the outcome to
 * its init listeners: ready when every agent is ready, the first failing agent's status otherwise.
 */
class NetflixPlatformImpl(
    private val clientContext: PlatformClientContext,
    private val agents: List<Agent>,
    initListeners: List<PlatformInitListener>
) : NetflixPlatform, AgentHost, AgentInitCallback, AgentRegistry {
    private val agentRepository: AgentRepository = AgentRepositoryImpl(clientContext, agents)
    private val initListeners = CopyOnWriteArrayList(initListeners)
    private var started = false
    private var status: Status? = null

    fun getAgentRepository(): AgentRepository = agentRepository

    override fun getPlatformMetrics(): PlatformRegistry = agentRepository

    override fun <T : Agent> getAgent(clazz: Class<T>): T? = agentRepository.getAgent(clazz)

    /** The agents by name (the services look up "GameFeaturesAgent", "UserAgent" here). */
    fun getAgentRegistry(): AgentRepository = agentRepository

    /* As the agents' registry (AgentRegistry, UserAgentImpl's host): the SDK's screens and the shared store. */
    override fun getShareSheetPresenter(): com.netflix.mediaclient.ui.api.SdkUiApi = clientContext.getSdkUi()

    override fun getNgpStore(): com.netflix.nfgsdk.internal.storage.NgpStoreApi = agentRepository.getNgpStoreApi()

    fun <T : Agent> registerAgentReadyListener(clazz: Class<T>, listener: AgentReadyListener<in T>) {
        agentRepository.addAgentReadyListener(clazz, listener)
    }

    fun removeInitListener(listener: PlatformInitListener) {
        initListeners.remove(listener)
    }

    /** Tells [listener] how the initialization ends (at once when it has ended), without starting it. */
    fun addListener(listener: PlatformListener) {
        val initListener = object : PlatformInitListener {
            override fun onStatus(status: Status?) = listener.onInitializationFailed(status ?: CommonStatus.UNKNOWN_ERROR)

            override fun onReady(userAgent: UserAgent) = listener.onInitialized(userAgent)
        }
        val known = synchronized(this) {
            status ?: run {
                initListeners.add(initListener)
                null
            }
        }
        if (known != null) notify(initListener, known)
    }

    override fun initialize() {
        start()
    }

    override fun initialize(listener: PlatformInitListener) {
        val known = synchronized(this) {
            status ?: run {
                initListeners.add(listener)
                null
            }
        }
        if (known != null) notify(listener, known) else start()
    }

    override suspend fun awaitInitialization(): Status = suspendCancellableCoroutine { continuation ->
        initialize(NetflixPlatformImplListener(continuation, this))
    }

    override fun isReady(): Boolean = synchronized(this) { status?.isSuccess() ?: false }

    override fun getPlatformName(): String = PLATFORM_NAME

    override fun getPlatformVersion(): String = PLATFORM_VERSION

    override fun getAppId(): String = clientContext.getPackageName()

    override fun release() {
        agentRepository.handlerThread.quitSafely()
    }

    /** Starts the agents that depend on no other agent; the others start as their dependencies get ready. */
    private fun start() {
        synchronized(this) {
            if (started) return
            started = true
        }
        Log.d(TAG, "Starting ${agents.size} agents")
        agents.forEach { (it as? ServiceAgent)?.setHost(this) }
        if (agents.isEmpty()) {
            complete(CommonStatus.OK)
            return
        }
        agents.filter { it.getDependencies().isEmpty() }.forEach { startAgent(it) }
    }

    private fun startAgent(agent: Agent) {
        val serviceAgent = agent as? ServiceAgent
        if (serviceAgent == null) {
            Log.w(TAG, "Agent ${agent.getAgentName()} cannot be started")
            complete(CommonStatus.INIT_FAILURE)
            return
        }
        serviceAgent.initialize(this)
    }

    override fun onAgentInitialized(agent: Agent, status: Status) {
        Log.d(TAG, "Agent ${agent.getAgentName()} initialized: ${status.getStatusCode()}")
        if (status.isError()) {
            complete(status)
            return
        }
        val name = agent.getAgentName()
        agents.filter { it.getDependencies().contains(name) }.forEach { dependent ->
            if (dependent.markDependencyInitialized(name)) startAgent(dependent)
        }
        if (agents.all { it.isReady() }) complete(CommonStatus.OK)
    }

    private fun complete(result: Status) {
        synchronized(this) {
            if (status != null) return
            status = result
        }
        initListeners.forEach { notify(it, result) }
    }

    /** Each listener is told once: onReady with the user agent when there is one, onStatus otherwise. */
    private fun notify(listener: PlatformInitListener, result: Status) {
        val userAgent = agents.filterIsInstance<UserAgent>().firstOrNull()
        if (result.isSuccess() && userAgent != null) listener.onReady(userAgent) else listener.onStatus(result)
    }

    private companion object {
        const val TAG = "nf_NetflixPlatformImpl"
        const val PLATFORM_NAME = "ngp"
        // The SDK version the first commit reports (DebugEventReporter's ngpUserVer).
        const val PLATFORM_VERSION = "1.8.1+37.6882f940"
    }
}
