/*
 * Handles each foreground signal by logging, asking the shared agent to refresh social with reason
 * "appForeground", then calling its post-refresh hook.
 */
package com.netflix.games.social.ui.d

import com.netflix.mediaclient.Log
import kotlinx.coroutines.flow.FlowCollector

/**
 * Refreshes social when the app comes to the foreground
 */
internal class ForegroundCollector(
    private val socialUiAgent: SocialUiAgentImpl
) : FlowCollector<Boolean> {
    /**
     * The value is not read; TrueValuesFlow upstream passes on only true values.
     */
    override suspend fun emit(value: Boolean) {
        Log.debug(TAG, "App is in foreground - refresh social")
        socialUiAgent.refreshSocial("appForeground")
        socialUiAgent.afterForegroundRefresh()
    }

    private companion object {
        private const val TAG = "nf_socialUiAgentImpl"
    }
}
