package com.netflix.nfgsdk.internal.qoe.impl.navigation

import com.netflix.cl.model.AppView

/**
 * The navigation-level sessions open now: one logging-model session id per screen (activity
 * instance) and view.
 */
class RenderSessionData {
    private val sessions = HashMap<Pair<Int, AppView>, Long>()

    @Synchronized
    fun put(activity: Any, view: AppView, sessionId: Long) {
        sessions[System.identityHashCode(activity) to view] = sessionId
    }

    @Synchronized
    fun remove(activity: Any, view: AppView): Long? = sessions.remove(System.identityHashCode(activity) to view)
}
