/*
 * Counts the activities that have started but not yet stopped, and reports only when that count
 * crosses zero. Each crossing notifies the StateSource listeners first and then the AppLifecycle
 * listeners, and both receive this tracker.
 */
package com.netflix.mediaclient.android.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Follows the application's activities (registered by AgentRepositoryImpl): the app is active while
 * at least one of its activities is started, and the listeners hear each change.
 */
class ActivityLifecycleTracker(context: PlatformClientContext) : Application.ActivityLifecycleCallbacks, StateSource, AppLifecycle {
    /**
     * Copy-on-write lists let a listener add or remove listeners while being notified without an
     * exception; the change takes effect from the next notification.
     */
    private val listeners = CopyOnWriteArrayList<StateSource.Listener>()
    private val appListeners = CopyOnWriteArrayList<AppLifecycle.Listener>()
    private var startedActivities = 0

    override fun addListener(listener: StateSource.Listener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: StateSource.Listener) {
        listeners.remove(listener)
    }

    override fun isForeground(): Boolean = startedActivities > 0

    override fun addListener(listener: AppLifecycle.Listener) {
        appListeners.add(listener)
    }

    override fun removeListener(listener: AppLifecycle.Listener) {
        appListeners.remove(listener)
    }

    override fun onActivityStarted(activity: Activity) {
        // The post-increment compares the old count: the first start goes from 0 to 1 and
        // notifies, while a second start goes from 1 to 2 silently. Switching activities starts
        // the new one before stopping the old, so the count goes 1, 2, 1 and no background event
        // fires.
        if (startedActivities++ == 0) {
            listeners.forEach { it.onActive(this) }
            appListeners.forEach { it.onForeground(this) }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // The guard keeps the count from going below zero when a stop arrives with no counted
        // start, such as for an activity started before this tracker was registered.
        if (startedActivities > 0 && --startedActivities == 0) {
            listeners.forEach { it.onInactive(this) }
            appListeners.forEach { it.onBackground(this) }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
