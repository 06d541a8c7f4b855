/*
 * Publishes a game's about-screen details by wrapping the five constructor strings in one
 * MenuAboutGame and posting it to the view model's aboutGame.
 */
package com.netflix.mediaclient.ui.menu

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope

internal class MenuSettingsViewModelFetchAboutGameInfo(
    private val viewModel: MenuSettingsViewModel,
    private val copyright: String,
    private val gameBackground: String,
    private val gameBuildNumber: String,
    private val gameTitle: String,
    private val gameVersion: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * postValue allows running off the main thread; the cast requires aboutGame to be a
     * MutableLiveData instance.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        (viewModel.aboutGame as MutableLiveData).postValue(MenuAboutGame(copyright, gameBackground, gameBuildNumber, gameTitle, gameVersion))
    }
}
