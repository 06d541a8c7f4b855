/*
 * Forwards the Status of a profile refresh to the view model's handleRefreshProfilesResponse when
 * the coroutine body runs.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.mediaclient.android.app.Status
import kotlinx.coroutines.CoroutineScope

internal class MenuSettingsViewModelRefreshProfilesListAsync(
    private val viewModel: MenuSettingsViewModel,
    private val status: Status
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.handleRefreshProfilesResponse(status)
    }
}
