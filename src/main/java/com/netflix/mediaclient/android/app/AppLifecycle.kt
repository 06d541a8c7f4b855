package com.netflix.mediaclient.android.app

/**
 * Whether the app is in the foreground, with listeners told of each change (the platform's
 * activity tracker, ActivityLifecycleTracker; the services reach it through the agent
 * repository's getAppLifecycle).
 */
interface AppLifecycle {
    fun isInForeground(): Boolean

    fun addListener(listener: Listener)

    fun removeListener(listener: Listener)

    interface Listener {
        fun onBackground(appLifecycle: AppLifecycle)

        fun onForeground(appLifecycle: AppLifecycle)
    }
}
