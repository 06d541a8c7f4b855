/*
 * Starts loading the URL and replaces loadJob with a TimeoutWatcher launched in the caller's
 * scope. That scope's withContext block stays suspended until the watcher fires or is cancelled.
 */
package com.netflix.games.social.ui.a

import com.netflix.mediaclient.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class WebViewLoader(
    private val view: SocialWebView,
    private val url: String,
    private val autoLogin: Boolean
) {
    suspend fun load(scope: CoroutineScope) {
        Log.d(SocialWebView.logTag, "load empty URL for webview init")

        view.loadUrl(url)
        view.loadJob?.cancel()

        view.loadJob = scope.launch(Dispatchers.Default) {
            TimeoutWatcher(view, autoLogin).watch()
        }
    }
}
