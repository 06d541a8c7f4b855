/*
 * Coroutine exception handler registered under CoroutineExceptionHandler.Key, so coroutines find
 * it in their context.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.mediaclient.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

public class MenuSettingsViewModelSpecialCoroutineExceptionHandler(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Uncaught exceptions are logged under the view model's tag and not rethrown.
        Log.error(MenuSettingsViewModel.Companion.logTag, "CoroutineExceptionHandler caught exception $exception")
    }
}
