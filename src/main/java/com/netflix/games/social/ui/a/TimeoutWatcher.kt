/*
 * Waits for the setup timeout, then triggers retrySetup(8007) unless its job is cancelled first.
 */
package com.netflix.games.social.ui.a

import kotlinx.coroutines.delay

internal class TimeoutWatcher(
    private val view: SocialWebView,
    private val autoLogin: Boolean
) {
    suspend fun watch() {
        delay(view.setupTimeoutMillis(autoLogin))
        view.retrySetup(8007)
    }
}
