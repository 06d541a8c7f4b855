/*
 * Provides the shared lifecycle for an agent: initialize launches initAgent once on the agent's
 * coroutine context, and onInitComplete records the outcome as a Status, posts it to the init
 * callback and drains the waiting ready listeners. Listeners added later are answered at once from
 * the stored status, or queued in readyListeners until a status exists. Dependencies are tracked
 * as a name-to-flag map that markDependencyInitialized flips, reporting when every listed
 * dependency is done. Status, the dependency map and the listener list are guarded by the agent's
 * monitor, with readyListeners always locked second.
 */
package com.netflix.mediaclient.service

import android.content.Context
import android.content.pm.PackageManager
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.ClLogger
import com.netflix.games.internal.Clock
import com.netflix.games.performance.crashreporting.CrashReporter
import com.netflix.games.performance.crashreporting.MetricsHolder as CrashReporterProvider
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.network.NetworkAgent
import com.netflix.mediaclient.util.DebugUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Subclasses supply initAgent. The agent is itself the CoroutineScope, so each launch here runs on
 * coroutineCtx unless a dispatcher is passed.
 */
public abstract class ServiceAgent(
    private val platformContext: PlatformClientContext,
    private val dependencyNames: List<String>,
    private val clLogger: ClLogger,
    private val coroutineCtx: CoroutineContext = Dispatchers.Default
) : Agent, CoroutineScope {
    /**
     * Read once from the shared holder at construction. It is used for breadcrumbs and handled
     * exceptions when init fails.
     */
    private val crashReporter: CrashReporter =
        CrashReporterProvider.crashReporter
    private val readyListeners = ArrayList<AgentReadyListener<Agent>>()
    /**
     * Set by the first initialize call and never reset, so an agent can be initialized only once.
     */
    private var started = false
    /**
     * Null until onInitComplete runs. isReady and hasReadyStatus both treat null as false, which
     * is what makes addReadyListener queue a listener.
     */
    private var status: Status? = null
    /**
     * Init callback stored by initialize and notified from onInitComplete.
     */
    private var pendingMetrics: AgentInitCallback? = null
    /**
     * Starts with every dependency name mapped to false. Duplicate names in the list collapse to
     * one key.
     */
    private var dependencyStates: MutableMap<String, Boolean> =
        dependencyNames.associateWithTo(mutableMapOf()) { false }
    private val appContext: Context = platformContext.getAppContext()
    private val packageNameValue: String = appContext.packageName
    private var startTime: Long = 0
    @JvmField
    public var metricsEnabled: Boolean = true

    /**
     * Must be set through setHost before getHost or getGraphQLClient is called, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var hostMetrics: AgentHost

    init {
        // The program's start prints these: the agents that the platform factory has built.
        Log.d("nf_agent", "Created agent ${javaClass.simpleName}")
    }

    override val coroutineContext: CoroutineContext
        get() = coroutineCtx

    /**
     * Returns true when no dependencies are listed or every flag is true. For dependencies [a, b]
     * with only a marked, the map is {a=true, b=false} and the second loop returns false. Marking
     * b next returns true.
     */
    private fun areAllDependenciesResolved(): Boolean {
        var result: Boolean
        synchronized(this) {
            val TAG = "nf_agent"
            if (dependencyNames.isNotEmpty()) {
                Log.d(TAG, "areAllDependenciesResolved:: ${dependencyNames.size}" +
                        " dependencies exist ${dependencyStates.size} for ${getAgentName()}, hashcode ${hashCode()}")
                for (entry in dependencyStates.entries) {
                    val key = entry.key
                    val value = entry.value
                    Log.d(TAG, "areAllDependenciesResolved::  Agent ${getAgentName()}:" +
                            " dependency: $key, initialized: $value")
                }
                for (value in dependencyStates.values) {
                    if (!value) {
                        Log.d(TAG, "areAllDependenciesResolved:: for ${getAgentName()}" +
                                " false")
                        return false
                    }
                }
                Log.d(TAG, "areAllDependenciesResolved:: for ${getAgentName()}" +
                        " true")
                return true
            } else {
                Log.d(TAG, "areAllDependenciesResolved:: no dependencies")
            }
            result = true
        }
        return result
    }

    /**
     * True only when a status is stored and it is an error; a null status gives false. Together
     * with isReady it separates the three states: pending, succeeded and failed.
     */
    private fun hasReadyStatus(): Boolean {
        synchronized(this) {
            return status?.isError() ?: return false
        }
    }

    public fun getLogger() : ClLogger {
        return clLogger
    }

    public open fun getHost() : AgentHost {
        return hostMetrics
    }

    public open fun setHost(value: AgentHost) {
        hostMetrics = value
    }

    public fun getContext() : Context {
        return appContext
    }

    public fun getPackageName2() : String {
        return packageNameValue
    }

    override fun getDependencies(): List<String> {
        return dependencyNames
    }

    override fun isStarted(): Boolean {
        return started
    }

    override fun isReady(): Boolean {
        synchronized(this) {
            return status?.isSuccess()?:false
        }
    }

    /**
     * A second call throws in debug builds and is otherwise ignored, so the callback passed to it
     * is never stored. The call returns at once, and initAgent runs on coroutineCtx.
     */
    public fun initialize(host: AgentInitCallback) {
        synchronized(this) {
            val TAG = "nf_agent"
            Log.d(TAG, "Request to init agent: ${getAgentName()}")
            if (started) {
                val e = IllegalStateException("${getAgentName()}" + " init already called!")
                if (DebugUtils.isDebugBuild()) {
                    throw e
                }
            } else {
                started = true
                pendingMetrics = host

                launch {
                    Log.d(TAG, "Initializing agent: ${getAgentName()}")
                    // startTime is taken here, so the duration logged by onInitComplete is
                    // measured from the start of initAgent.
                    startTime = Clock.now()
                    // Only the failure path reports completion here. On success, completion
                    // depends on onInitComplete being called elsewhere.
                    try {
                        initAgent()
                    } catch (throwable: Throwable) {
                        val errorMsg = "Failed to initialize agent ${getAgentName()}"
                        crashReporter.leaveBreadcrumb(
                            "$errorMsg, Throwable=${throwable.message}"
                        )
                        crashReporter.logHandledException(throwable)
                        Log.w(
                            TAG,
                            throwable,
                            errorMsg
                        )
                        // A throw from initAgent is mapped to INIT_FAILURE and logged as an error
                        // event. It is then completed through onInitComplete, so waiting listeners
                        // still receive onFailed.
                        val initStatus: Status = CommonStatus.INIT_FAILURE
                        getLogger().logEvent(
                            ErrorOccurred(
                                null,
                                null,
                                ErrorType.drm,
                                ErrorDetails(
                                    initStatus.getStatusCode().name,
                                    initStatus.getStatusCode().getValue().toString(),
                                    true,
                                    Log.getStackTraceString(throwable),
                                    arrayOf(errorMsg)
                                ),
                                NetflixPlatformProvider.getGamePlaySessionId(),
                                null
                            )
                        )
                        onInitComplete(initStatus)
                    }
                }
            }
        }
    }

    override fun getGraphQLClient(): GraphQLClient {
        // Throws IllegalStateException when the host has no NetworkAgent or its graphQLRepository
        // is null.
        return getHost().getAgent(NetworkAgent::class.java).let {
            it?.graphQLRepository
                ?: throw IllegalStateException("Network agent not initialized")
        }
    }

    override fun getPlatformClientContext(): PlatformClientContext {
        return platformContext
    }

    @Throws(PackageManager.NameNotFoundException::class, ClassNotFoundException::class)
    protected abstract fun initAgent()

    /**
     * Stores the result and notifies while holding the agent lock, then takes readyListeners
     * second. addReadyListener uses the same lock order, so the two cannot deadlock against each
     * other.
     */
    public fun onInitComplete(initStatus: Status) {
        synchronized(this) {
            val TAG = "nf_agent"
            status = initStatus
            val executionDuration = Clock.now() - startTime
            if (initStatus.getStatusCode().isError()) {
                val errorMsg = "Failed to initialize agent ${getAgentName()}" +
                        ", status=${initStatus.getStatusCode().name}"
                Log.w(TAG, errorMsg)
                crashReporter.leaveBreadcrumb(errorMsg)
            }
            Log.d(TAG, "${getAgentName()} InitComplete errorCode=${initStatus.getStatusCode().getValue()} took=${executionDuration}")
            // The init callback is posted to Dispatchers.Main so it runs outside this lock.
            pendingMetrics?.let {
                    host ->
                launch(Dispatchers.Main) { host.onAgentInitialized(this@ServiceAgent, initStatus) }
            }
            // Each waiting listener gets onReady for a success status or onFailed for an error,
            // posted to Main. A status that is neither throws. The list is cleared afterwards so
            // no listener is called twice.
            synchronized(readyListeners) {
                for (listener in readyListeners) {
                    if (isReady()) {
                        launch(Dispatchers.Main) { listener.onReady(this@ServiceAgent) }
                        continue
                    }

                    if (!hasReadyStatus()) {
                        throw IllegalArgumentException("Invalid state!")
                    }
                    launch(Dispatchers.Main) { listener.onFailed() }
                }
                readyListeners.clear()
            }
        }
    }

    /**
     * Answers at once from the stored status when there is one; otherwise registration is
     * deferred.
     */
    override fun addReadyListener(readyListener: AgentReadyListener<in Agent>) {
        if (isReady()) { // Service has been initialized successfully, notify in separate thread
            launch(Dispatchers.Main) { readyListener.onReady(this@ServiceAgent) }
            return
        }

        if (hasReadyStatus()) { // Service has been initialized with an error, notify in separate thread
            launch(Dispatchers.Main) { readyListener.onFailed() }
            return
        }

        val readyListenerCast = readyListener as AgentReadyListener<Agent>

        // Registration runs later on Dispatchers.Default. The status is checked again after the add to
        // cover an init that finished between the checks above and this block.
        launch(Dispatchers.Default) {
            synchronized(this@ServiceAgent) { synchronized(readyListeners) {
                // ArrayList.add always returns true, so the status checks always run. In this path
                // the listener is called directly on the Default thread while both locks are held,
                // rather than being posted to Main.
                if (readyListeners.add(readyListenerCast)) {
                    if (isReady()) { // Service has been initialized successfully, notify now
                        readyListenerCast.onReady(this@ServiceAgent)
                        readyListeners.remove(readyListenerCast)
                    } else if (hasReadyStatus()) { // Service has been initialized with an error, notify now
                        readyListenerCast.onFailed()
                        readyListeners.remove(readyListenerCast)
                    }
                }
            } }
        }
    }


    /**
     * Synchronized on the agent, the same monitor that areAllDependenciesResolved takes, so the
     * nested lock is reentrant. Throws for the agent's own name (compared ignoring case) and for
     * any name not in dependencyNames. Marking a name twice just sets it to true again and reports
     * the resolution again.
     */
    @Synchronized
    override fun markDependencyInitialized(dependencyName: String): Boolean {
        if (dependencyName == null || dependencyName.equals(getAgentName(), true)) {
            throw IllegalArgumentException("$dependencyName is not dependency of service agent: ${getAgentName()}")
        }

        var index = 0
        while (index < dependencyNames.size) {
            if (dependencyName == dependencyNames[index]) {
                val t = dependencyStates as MutableMap<String, Boolean>
                t.set(dependencyName, true)

                return areAllDependenciesResolved()
            }
            index++
        }
        throw IllegalArgumentException("$dependencyName is not dependency of service agent: ${getAgentName()}")
    }

    public companion object {
    }
}
