package com.netflix.depp.api

import com.netflix.mediaclient.Log

/**
 * These handlers connect components to their outside dependencies.  This includes both UI-driven
 * events such as clicks, as well as non-UI driven events such as impressions.
 *
 * @param [enabled] : Indicates whether this set of handlers should be applied, or whether the receiver should use the default behavior of dropping the events on the floor
 */

class DeppHandlers(val enabled: Boolean = false,
                   val onUiEvent: (UiEvent<*, Entity<*>, UiEvent.ActionKind>) -> Unit = { logUnhandledUiEvent(it) },
                   val onSystemEvent: suspend (UiEvent<*, Entity<*>, UiEvent.InteractionKind>) -> Unit = { Log.d("Pinot", "Unhandled System Event: $it") }) {
    // The default onUiEvent only logs the event and does nothing else.
    companion object {
        private fun logUnhandledUiEvent(event: UiEvent<*, Entity<*>, UiEvent.ActionKind>) {
            Log.d("Pinot", "Unhandled User Interaction: $event")
        }
    }

    /** Without enabled handlers no scroll-to-end event reaches the caller, so no further page is asked for. */
    fun isPaginationDisabled(): Boolean = !enabled

    /** Hands a user action to [onUiEvent]. */
    fun dispatch(event: UiEvent<*, Entity<*>, UiEvent.ActionKind>) = onUiEvent(event)

    // Equality includes the handler functions. Lambdas compare by identity, so instances holding
    // different lambda objects are unequal even if they behave alike.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeppHandlers) return false

        if (enabled != other.enabled) return false
        if (onUiEvent != other.onUiEvent) return false
        if (onSystemEvent != other.onSystemEvent) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same three fields as equals, so equal instances hash alike.
        var result = enabled.hashCode()
        result = 31 * result + onUiEvent.hashCode()
        result = 31 * result + onSystemEvent.hashCode()
        return result
    }

    override fun toString(): String {
        return "diff(CompositeMetrics=$enabled, getMetric=$onUiEvent, putMetric=$onSystemEvent)"
    }


}
