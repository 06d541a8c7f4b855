/*
 * Sends one bridge request to the page. When retry is true it first opens a view session, then
 * evaluates the script without a result callback, logs the sent message and runs the caller's
 * callback.
 */
package com.netflix.games.social.ui.a

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * This class is responsible for running scripts in the WebView
 */
internal object ScriptRunner {
    fun errorHandler(): CoroutineExceptionHandler =
        SocialExceptionHandler(CoroutineExceptionHandler)

    suspend fun run(
        view: SocialWebView,
        retry: Boolean,
        request: WebBridgeScripts.Request,
        onGloballyExecuted: (() -> Unit)?
    ) {
        if (retry)
            view.startViewSession(request.params)

        view.evaluateJavascript(request.script, null)
        view.sessionManager.logBridgeMessageSent(request.method, request.params)

        onGloballyExecuted?.invoke()
    }
}
