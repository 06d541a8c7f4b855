package com.netflix.mediaclient.ui.gdp.viewmodel

/** The state of a value that is loaded asynchronously: not asked for yet, loading, loaded or failed. */
sealed class Async<out T> {
    /** The value once loaded (Success), else null. */
    open operator fun invoke(): T? = null

    object Uninitialized : Async<Nothing>()

    class Loading<out T> : Async<T>()

    data class Success<out T>(val value: T) : Async<T>() {
        override operator fun invoke(): T = value
    }

    data class Fail<out T>(val error: Throwable) : Async<T>()
}
