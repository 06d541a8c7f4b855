package com.netflix.mediaclient.android.app

/**
 * Whether the app is in the foreground, with listeners told of each change (ActivityLifecycleTracker;
 * the platform hands it out through AgentRepository.getAppLifecycle).
 */
interface AppLifecycle {
    fun isForeground(): Boolean

    /** The same, under the name the player event manager asks. */
    fun isInForeground(): Boolean = isForeground()

    fun addListener(listener: Listener)

    fun removeListener(listener: Listener)

    interface Listener {
        fun onBackground(appLifecycle: AppLifecycle)

        fun onForeground(appLifecycle: AppLifecycle)
    }
}
