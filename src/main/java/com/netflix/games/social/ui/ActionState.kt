/*
 * Models the outcome of a per-action operation as Success with a value, Empty with nothing stored,
 * Failure with an error, or Pending while it runs; covariant T lets the value-free cases stand for
 * any type.
 */
package com.netflix.games.social.ui

sealed interface ActionState<out T> {
    data class Success<out T>(val value: T) : ActionState<T> {
        /** The value under the name the screens read it by. */
        val data: T get() = value

        override fun toString(): String = "CompositeMetrics(diff=$value)"
    }

    data object Empty : ActionState<Nothing> {
        override fun toString(): String = "getMetric"
    }

    data class Failure(val error: com.netflix.games.Error) : ActionState<Nothing> {
        override fun toString(): String = "putMetric(getMetric=$error)"
    }

    data object Pending : ActionState<Nothing> {
        override fun toString(): String = "set"
    }
}
