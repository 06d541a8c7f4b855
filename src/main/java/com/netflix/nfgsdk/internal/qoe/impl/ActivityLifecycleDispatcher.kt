/*
 * Bridges Android activity lifecycle callbacks and explicit UI visibility calls to a list of QoE
 * listeners. The constructor registers one ActivityLifecycleCallbacks object, which passes only
 * NetflixActivity instances on to every listener in the order they were added. notifyUiVisible and
 * notifyUiHidden reach the same listeners with no activity filter. Each listener call is wrapped
 * so that a throw is logged and the remaining listeners still run; listeners can be added but
 * never removed.
 */
package com.netflix.nfgsdk.internal.qoe.impl

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.nfgsdk.internal.qoe.api.LifecycleDispatcher

class ActivityLifecycleDispatcher(context: Context): LifecycleDispatcher {

    /**
     * Kept in insertion order; duplicates are not filtered, so a listener added twice receives
     * each event twice.
     */
    private val listeners: MutableList<LifecycleDispatcher.Listener> = mutableListOf()

    companion object : LogTag("NetflixActivityQoeLifecycle")

    /**
     * If context is not an Application, the as? cast yields null and no lifecycle callbacks are
     * registered, leaving only notifyUiVisible and notifyUiHidden to drive the listeners.
     */
    init {
        (context as? Application)?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Activities of other types are ignored, so listeners never see a plain Activity.
                if (activity is NetflixActivity) {
                    listeners.forEach { listener ->
                        try {
                            listener.onActivityCreated(activity, savedInstanceState)
                        } catch (throwable: Throwable) {
                            Log.error(logTag, ". ${throwable.message}, $throwable")
                        }
                    }
                }
            }

            override fun onActivityStarted(activity: Activity) {
                if (activity is NetflixActivity) {
                    listeners.forEach { listener ->
                        try {
                            listener.onActivityStarted(activity)
                        } catch (throwable: Throwable) {
                            Log.error(logTag, ". ${throwable.message}, $throwable")
                        }
                    }
                }
            }

            override fun onActivityResumed(activity: Activity) {
                if (activity is NetflixActivity) {
                    listeners.forEach { listener ->
                        try {
                            listener.onActivityResumed(activity)
                        } catch (throwable: Throwable) {
                            Log.error(logTag, ". ${throwable.message}, $throwable")
                        }
                    }
                }
            }

            override fun onActivityPaused(activity: Activity) {
                if (activity is NetflixActivity) {
                    listeners.forEach { listener ->
                        try {
                            listener.onActivityPaused(activity)
                        } catch (throwable: Throwable) {
                            Log.error(logTag, ". ${throwable.message}, $throwable")
                        }
                    }
                }
            }

            override fun onActivityStopped(activity: Activity) {
                if (activity is NetflixActivity) {
                    listeners.forEach { listener ->
                        try {
                            listener.onActivityStopped(activity)
                        } catch (throwable: Throwable) {
                            Log.error(logTag, ". ${throwable.message}, $throwable")
                        }
                    }
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                // Every listener gets the same outState object, so each one sees anything that
                // earlier listeners put into it.
                if (activity is NetflixActivity) {
                    listeners.forEach { listener ->
                        try {
                            listener.onActivitySaveInstanceState(activity, outState)
                        } catch (throwable: Throwable) {
                            Log.error(logTag, ". ${throwable.message}, $throwable")
                        }
                    }
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Listeners are not removed on destroy; the same list serves every later activity.
                if (activity is NetflixActivity) {
                    listeners.forEach { listener ->
                        try {
                            listener.onActivityDestroyed(activity)
                        } catch (throwable: Throwable) {
                            Log.error(logTag, ". ${throwable.message}, $throwable")
                        }
                    }
                }
            }
        })
    }

    /**
     * Appends to the end, so this listener receives each event after all earlier ones.
     */
    override fun addListener(listener: LifecycleDispatcher.Listener) {
        listeners.add(listener)
    }

    /**
     * Unlike the lifecycle callbacks, visibility events carry no activity and are still delivered
     * when no lifecycle callbacks were registered.
     */
    override fun notifyUiVisible() {
        listeners.forEach { listener ->
            try {
                listener.onUiVisible()
            } catch (throwable: Throwable) {
                Log.error(logTag, ". ${throwable.message}, $throwable")
            }
        }
    }

    /**
     * Uses the same per-listener error handling as notifyUiVisible.
     */
    override fun notifyUiHidden() {
        listeners.forEach { listener ->
            try {
                listener.onUiHidden()
            } catch (throwable: Throwable) {
                Log.error(logTag, ". ${throwable.message}, $throwable")
            }
        }
    }
}
