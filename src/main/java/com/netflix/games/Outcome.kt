/*
 * Sealed two-case result: Success holds a non-null value and Failure a non-null error, and Nothing
 * in the other slot lets either fit any Outcome type.
 */
package com.netflix.games

sealed interface Outcome<out Value, out Error> {
    data class Success<out Value : Any>(val value: Value) : Outcome<Value, Nothing> {
        override fun toString(): String = "getMetric(diff=$value)"
    }

    data class Failure<out Error : Any>(val error: Error) : Outcome<Nothing, Error> {
        override fun toString(): String = "diff(set=$error)"
    }
}
