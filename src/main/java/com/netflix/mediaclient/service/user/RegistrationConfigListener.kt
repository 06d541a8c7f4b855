/*
 * Receives the outcome of a registration config request and reports it through NgpConfigCache,
 * caching fresh data in memory on success.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.requests.RegistrationConfigFetcher as RegistrationConfigRequest
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation

internal class RegistrationConfigListener(private val cache: NgpConfigCache) : RegistrationConfigRequest.Callback {
    override fun onSuccess(data: NgpRegistrationConfigurationMutation.Data) {
        // Clearing the pending request first lets the next fetch start a new one.
        NgpConfigCache.clearRegistrationRequest(cache, null)
        NgpConfigCache.cacheRegistrationConfig(cache, data)
        NgpConfigCache.notifyRegistrationSuccess(cache, data)
    }

    override fun onFailure(status: Status) {
        NgpConfigCache.clearRegistrationRequest(cache, null)
        // On failure the in-memory snapshot, if any, is delivered as a success whatever its age;
        // only when none exists do queued callers get the error.
        val persistedConfig = NgpConfigCache.cachedRegistrationConfig(cache)
        if (persistedConfig == null) {
            NgpConfigCache.notifyRegistrationError(cache, status)
        } else {
            Log.d(NgpConfigCache.tag(cache), "using cached response from prefs")
            NgpConfigCache.notifyRegistrationSuccess(cache, persistedConfig)
        }
    }
}
