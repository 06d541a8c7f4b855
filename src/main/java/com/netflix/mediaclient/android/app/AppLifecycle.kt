package com.netflix.mediaclient.android.app

/**
 * Whether the app is in the foreground, with listeners told of each change (ActivityLifecycleTracker;
 * the platform hands it out through AgentRepository.getAppLifecycle).
 */
interface AppLifecycle {
    fun isForeground(): Boolean

    fun addListener(listener: Listener)

    fun removeListener(listener: Listener)

    interface Listener {
        fun onBackground(appLifecycle: AppLifecycle)

        fun onForeground(appLifecycle: AppLifecycle)
    }
}
