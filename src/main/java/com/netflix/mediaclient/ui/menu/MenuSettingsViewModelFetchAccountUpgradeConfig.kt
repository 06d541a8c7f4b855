/*
 * Posts an account-upgrade fetch result to accountUpgradeConfig only when its status succeeded and
 * it carries a config; otherwise the LiveData keeps its prior value.
 */
package com.netflix.mediaclient.ui.menu

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope

internal class MenuSettingsViewModelFetchAccountUpgradeConfig(
    private val result: MenuRepository.FetchAccountUpgradeConfigResult,
    private val viewModel: MenuSettingsViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        if (result.status.isSuccess()) {
            val config = result.config
            // The whole result is posted, so observers read status and config together.
            if (config != null) {
                (viewModel.accountUpgradeConfig as MutableLiveData).postValue(result)
            }
        }
    }
}
