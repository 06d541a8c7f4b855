/*
 * Receives the outcome of a login config request and reports it through NgpConfigCache. It stores
 * fresh data on success and falls back to the stored config on failure.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.request.LoginConfigFetcher as LoginConfigRequest
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

internal class LoginConfigListener(private val cache: NgpConfigCache) : LoginConfigRequest.LoginConfigCallback {
    override fun onLoginConfig(data: NgpLoginConfigurationQuery.Data) {
        // Clearing the pending request first lets the next fetch start a new one.
        NgpConfigCache.clearLoginRequest(cache, null)
        NgpConfigCache.cacheLoginConfig(cache, data)
        NgpConfigCache.notifyLoginConfigSuccess(cache, data)
    }

    override fun onError(status: Status) {
        NgpConfigCache.clearLoginRequest(cache, null)
        val persistedConfig = NgpConfigCache.cachedLoginConfig(cache)
        val cachedToken = persistedConfig?.ngpLoginConfiguration?.flowKey
        // The fallback needs a stored config with a flowKey, the same test fetchLoginConfig uses
        // for a cache hit but without the two-hour age limit; otherwise queued callers get the
        // error status.
        if (persistedConfig != null && cachedToken != null) {
            Log.d(NgpConfigCache.tag(cache), "using cached response from prefs")
            NgpConfigCache.notifyLoginConfigSuccess(cache, persistedConfig)
        } else {
            NgpConfigCache.notifyLoginError(cache, status)
        }
    }
}
