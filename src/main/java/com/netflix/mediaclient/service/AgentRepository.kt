package com.netflix.mediaclient.service

import android.os.HandlerThread
import com.netflix.mediaclient.android.app.StateSource
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/**
 * The platform's agents, looked up by name or by type, with what they share: the store shared
 * with sibling apps, the app's activity state and the agents' handler thread.
 */
interface AgentRepository : AgentHost, PlatformRegistry {
    val lifecycleStateSource: StateSource?

    val handlerThread: HandlerThread

    fun getNgpStoreApi(): NgpStoreApi

    fun <T : Agent> addAgentReadyListener(clazz: Class<T>, listener: AgentReadyListener<in T>)

    fun getLifecycleObservable(): StateSource

    /** The app's foreground state (the same activity tracker). */
    fun getAppLifecycle(): com.netflix.mediaclient.android.app.AppLifecycle
}
