/*
 * Picks one of two callbacks from an auto-login fetch result: onToken receives the metric string,
 * and onFailure runs in every other case.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.nfgsdk.internal.autologin.FetchStatus as AutoLoginStatus
import com.netflix.nfgsdk.internal.autologin.request.MetricFetcher as AutoLoginToken
import kotlinx.coroutines.CoroutineScope

internal class MenuSettingsViewModelFetchAutoLoginTokenAndOpenUrlInApp(
    private val result: AutoLoginToken.MetricResult,
    private val onToken: (String) -> Unit,
    private val onFailure: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // Both conditions are required: an Ok status with a null, empty or whitespace metric still
        // calls onFailure.
        if (result.status == AutoLoginStatus.Ok && !result.metric.isNullOrBlank()) {
            onToken(result.metric)
        } else {
            onFailure()
        }
    }
}
