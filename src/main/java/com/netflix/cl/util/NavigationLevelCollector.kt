/*
 * Keeps the navigation-level sessions that are still open, in start order, by listening to the
 * Logger, so the latest-started open level can be read. Nothing is recorded until initListener has
 * run. Repeated calls to it register the listener only once. The list has its own lock, separate
 * from the object lock that initListener uses.
 */
package com.netflix.cl.util

import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.NavigationLevel
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded

/**
 * Keeps the navigation levels that are open, so that the current one (the latest started) can be
 * asked for.
 */
object NavigationLevelCollector {
    private val levels = ArrayList<NavigationLevel>()
    private var listening = false

    private val listener = object : SessionListener {
        override fun onStartSession(session: Session) {
            // Sessions that are not navigation levels are ignored.
            if (session is NavigationLevel) synchronized(levels) { levels.add(session) }
        }

        override fun onEndSession(session: Session, sessionEnded: SessionEnded) {
            // Removes the first equal entry. Ending a level that was never recorded changes
            // nothing.
            if (session is NavigationLevel) synchronized(levels) { levels.remove(session) }
        }
    }

    @Synchronized
    fun initListener() {
        if (!listening) {
            listening = true
            Logger.addSessionListeners(listener)
        }
    }

    /**
     * Null when no navigation level is open.
     */
    fun getCurrentNavigationLevel(): NavigationLevel? = synchronized(levels) { levels.lastOrNull() }
}
