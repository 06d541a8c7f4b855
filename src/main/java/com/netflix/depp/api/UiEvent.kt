/*
 * An event aimed at one entity and tagged with an enum kind: user actions (click, play) or system
 * interactions (scroll to end, impression).
 */
package com.netflix.depp.api

import com.apollographql.apollo3.api.w_2

class UiEvent<out T: w_2, out U: Entity<T>, out R: Enum<*>>(val target: U, val eventType: R) {
    enum class ActionKind {
        Click,
        Play
    }
    enum class InteractionKind {
        ScrollToEnd,
        Impression
    }

    /**
     * Only target and event type count, so events with equal targets and the same kind are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiEvent<*, *, *>) return false

        if (target != other.target) return false
        if (eventType != other.eventType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = target.hashCode()
        result = 31 * result + eventType.hashCode()
        return result
    }

    override fun toString(): String {
        return "UiEvent(target=$target, eventType=$eventType)"
    }
}
