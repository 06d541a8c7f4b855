/*
 * Logs uncaught coroutine exceptions under the SocialWebView log tag and does nothing else;
 * ScriptRunner.errorHandler installs it in the contexts used for setup and retry work.
 */
package com.netflix.games.social.ui.a

import com.netflix.mediaclient.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class SocialExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.d(SocialWebView.logTag, "singleton social webview: $exception")
    }
}
