/*
 * Holds a fixed set of agents, keyed by their names, along with the shared services they need: an
 * activity lifecycle tracker, a store API and a started background handler thread. Agents can be
 * found by name or by type. Ready listeners are attached through the type lookup, which throws at
 * once when no agent of that type is registered.
 */
package com.netflix.mediaclient.service

import android.app.Application
import android.os.HandlerThread
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.ActivityLifecycleTracker
import com.netflix.mediaclient.android.app.StateSource as LifecycleStateSource
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.mediaclient.android.app.StateSource as LifecycleObservable

class AgentRepositoryImpl(
    context: PlatformClientContext,
    agents: List<Agent>
) : AgentRepository {
    var lifecycleTracker: ActivityLifecycleTracker
    private val ngpStoreApi: NgpStoreApi
    override val lifecycleStateSource: LifecycleStateSource? get() = lifecycleTracker
    override val handlerThread: HandlerThread
    /**
     * Built once from the constructor list; if two agents share a name, the later one replaces the
     * earlier one.
     */
    private val agentRegistry: MutableMap<String, Agent> =
        agents.associateBy((Agent::getAgentName)).toMutableMap()

    init {
        lifecycleTracker = ActivityLifecycleTracker(context)
        ngpStoreApi = NgpStoreApi.create(context, this)
        // The thread is started during construction, so its looper is ready for callers as soon as
        // the repository exists.
        handlerThread = HandlerThread("nfagent")
        handlerThread.start()
        // Receive activity lifecycle callbacks for the whole application
        val providedApplication = context.getAppContext() as Application
        providedApplication.registerActivityLifecycleCallbacks(lifecycleTracker)
    }

    override fun getAgent(key: String): Agent? {
        return agentRegistry[key]
    }

    /**
     * Returns the first registered agent that is an instance of the class, so an agent of a
     * subclass also matches a request for its base type.
     */
    override fun <T : Agent> getAgent(clazz: Class<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return agentRegistry.values.firstOrNull { clazz.isInstance(it) } as T?
    }

    override fun getNgpStoreApi(): NgpStoreApi {
        return ngpStoreApi
    }

    override fun <T : Agent> addAgentReadyListener(clazz: Class<T>, listener: AgentReadyListener<in T>) {
        val agent = getAgent(clazz)
            ?: throw IllegalStateException("Agent is not supported: ${clazz.simpleName}")
        Log.d(
            "nf_AgentRepositoryImpl",
            "Adding listener " + listener + " to agent " + agent.getAgentName()
        )
        @Suppress("UNCHECKED_CAST")
        agent.addReadyListener(listener as AgentReadyListener<in Agent>)
    }

    override fun getLifecycleObservable(): LifecycleObservable {
        return lifecycleTracker
    }

    override fun getAppLifecycle(): com.netflix.mediaclient.android.app.AppLifecycle = lifecycleTracker

    companion object
}
