/*
 * Returns the menu repository's help URL, which may be null, using the application as context.
 */
package com.netflix.mediaclient.ui.menu

import kotlinx.coroutines.CoroutineScope

internal class MenuSettingsViewModelGetHelpUrl(
    private val viewModel: MenuSettingsViewModel
) : suspend (CoroutineScope) -> String? {

    override suspend operator fun invoke(scope: CoroutineScope): String? {
        return viewModel.menuRepository.getHelpUrl(viewModel.getApplication())
    }
}
