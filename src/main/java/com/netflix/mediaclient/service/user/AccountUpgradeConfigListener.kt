/*
 * Receives the outcome of an account upgrade config request and reports it through NgpConfigCache.
 * On success it clears the pending request, stores the data and notifies waiting callers. On
 * failure it falls back to any stored config before reporting an error.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.requests.AccountUpgradeFetcher as AccountUpgradeConfigRequest
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation

internal class AccountUpgradeConfigListener(private val cache: NgpConfigCache) : AccountUpgradeConfigRequest.Callback {
    override fun onSuccess(data: NgpAccountUpgradeMutation.Data) {
        // Cleared first so that a later fetch starts a new request instead of waiting on this
        // finished one.
        NgpConfigCache.clearAccountUpgradeRequest(cache, null)
        NgpConfigCache.cacheAccountUpgradeConfig(cache, data)
        NgpConfigCache.notifyAccountUpgradeSuccess(cache, data)
    }

    override fun onFailure(status: Status) {
        NgpConfigCache.clearAccountUpgradeRequest(cache, null)
        // There is no age check here, so any stored config is delivered as a success.
        val cachedData = NgpConfigCache.cachedAccountUpgradeConfig(cache)
        if (cachedData == null) {
            NgpConfigCache.notifyAccountUpgradeError(cache, status)
        } else {
            Log.d(NgpConfigCache.tag(cache), "using cached response from prefs")
            NgpConfigCache.notifyAccountUpgradeSuccess(cache, cachedData)
        }
    }
}
