/*
 * Fetches an auto-login token and starts loading the social page with it. It runs on an IO context
 * from SocialWebView.setupWebViewInternal. A failed connectivity check or a failed token request
 * is handed back to SocialWebView.retrySetup. Otherwise it builds the page URL from the token's
 * metric and the gameplay session id, then switches to the main thread, where WebViewLoader loads
 * the page and arms the setup timeout.
 */
package com.netflix.games.social.ui.a

import com.netflix.games.social.ui.repo.SocialRepoProvider
import com.netflix.games.social.ui.viewmodel.ErrorSource
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.mediaclient.util.WebViewUtils
import com.netflix.nfgsdk.internal.autologin.FetchStatus as StatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AutoLoginTokenLoader(
    private val view: SocialWebView,
    private val autoLogin: Boolean
) {
    suspend fun load() {
        Log.d(SocialWebView.logTag, "createAutoLoginToken")

        if (!ConnectivityUtils.hasRequiredCapabilities(view.context)) {
            Log.d(SocialWebView.logTag, "createAutoLoginToken  result ERROR NO NETWORK")
            view.retrySetup(8006, ErrorSource.NETWORK)
            return
        }

        val socialRepo = SocialRepoProvider.create()
        val tokenResult = socialRepo.createWebViewAutoLoginToken()
        // Any status other than Ok counts as failure and is retried with 8004 and the default INIT
        // source.
        if (tokenResult.status != StatusCode.Ok) {
            Log.d(SocialWebView.logTag, "createAutoLoginToken  result ERROR EXCEPTION")
            view.retrySetup(8004)
            return
        }
        Log.d(SocialWebView.logTag, "createAutoLoginToken  result OK")

        val url = WebViewUtils.buildUrl(
            view.webViewUrl(),
            tokenResult.metric,
            gameplaySessionId = NetflixPlatformProvider.getGamePlaySessionId()
        )

        withContext(ScriptRunner.errorHandler() + Dispatchers.Main) {
            WebViewLoader(view, url, autoLogin).load(this)
        }
    }
}
