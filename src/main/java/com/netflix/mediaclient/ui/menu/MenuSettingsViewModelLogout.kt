/*
 * Routes a logout Status to handleLogoutResponse, passing the status and, separately, its message.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.mediaclient.android.app.Status
import kotlinx.coroutines.CoroutineScope

internal class MenuSettingsViewModelLogout(
    private val viewModel: MenuSettingsViewModel,
    private val result: Status
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.handleLogoutResponse(result, result.message)
    }
}
