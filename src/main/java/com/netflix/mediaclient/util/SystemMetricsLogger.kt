/*
 * Supplies one shared coroutine exception handler that only logs uncaught coroutine exceptions,
 * using the menu settings view model's log tag.
 */
package com.netflix.mediaclient.util

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

object SystemMetricsLogger {

    /**
     * The handler is registered under CoroutineExceptionHandler.Key, so a coroutine context that
     * contains it uses it as its exception handler.
     */
    private class LoggingExceptionHandler(
        key: CoroutineExceptionHandler.Key
    ) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Only the exception's string form is logged, and handling stops there, so nothing is
            // rethrown.
            Log.e(
                MenuSettingsViewModel.Companion.logTag,
                "CoroutineExceptionHandler caught exception $exception"
            )
        }
    }

    /**
     * A single instance is created when the object initializes, and every exceptionHandler() call
     * returns that same instance.
     */
    private val handler: CoroutineExceptionHandler = LoggingExceptionHandler(CoroutineExceptionHandler.Key)

    @JvmStatic
    fun exceptionHandler(): CoroutineExceptionHandler = handler
}
