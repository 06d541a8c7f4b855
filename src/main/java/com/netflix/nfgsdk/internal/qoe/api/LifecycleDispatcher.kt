/*
 * Declares a fan-out of activity lifecycle and UI visibility events to registered listeners;
 * implementers collect listeners through addListener and forward events to them.
 */
package com.netflix.nfgsdk.internal.qoe.api

import android.os.Bundle
import com.netflix.mediaclient.ui.NetflixActivity
import org.json.JSONException

interface LifecycleDispatcher {

    fun addListener(listener: Listener)

    fun notifyUiVisible()

    fun notifyUiHidden()

    /**
     * Every callback has an empty default body, so a listener overrides only the events it needs.
     */
    interface Listener {

        fun onActivityCreated(activity: NetflixActivity, savedInstanceState: Bundle?) {}

        @Throws(JSONException::class)
        fun onActivityStarted(activity: NetflixActivity) {}

        fun onActivityResumed(activity: NetflixActivity) {}

        fun onActivityPaused(activity: NetflixActivity) {}

        fun onActivityStopped(activity: NetflixActivity) {}

        fun onActivitySaveInstanceState(activity: NetflixActivity, outState: Bundle) {}

        fun onActivityDestroyed(activity: NetflixActivity) {}

        fun onUiVisible() {}

        fun onUiHidden() {}
    }
}
