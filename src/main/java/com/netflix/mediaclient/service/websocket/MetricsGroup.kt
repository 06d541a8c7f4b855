/*
 * Fans each metrics call out to its child targets so a group acts as one MetricsTarget, holding
 * the list's lock while walking it.
 */
package com.netflix.mediaclient.service.websocket

import java.util.Collections

class MetricsGroup : MetricsTarget {
    private val targets = Collections.synchronizedList(ArrayList<MetricsTarget>())

    override fun process() {
        // Walking a synchronized list needs its lock held by hand, else a concurrent add can throw
        // ConcurrentModificationException.
        synchronized(targets) {
            for (target in targets) {
                target.process()
            }
        }
    }

    fun add(target: MetricsTarget) {
        synchronized(targets) {
            targets.add(target)
        }
    }

    override fun accepts(type: String): Boolean {
        synchronized(targets) {
            for (target in targets) {
                if (target.accepts(type)) {
                    return true
                }
            }
        }
        return false
    }

    override fun dispatch(event: MetricsEvents.Event) {
        synchronized(targets) {
            for (target in targets) {
                target.dispatch(event)
            }
        }
    }

    override fun flush(): Boolean {
        synchronized(targets) {
            for (target in targets) {
                // Like accepts, this stops at the first child returning true, so later children
                // are not flushed on that call; an empty group returns false.
                if (target.flush()) {
                    return true
                }
            }
        }
        return false
    }
}
