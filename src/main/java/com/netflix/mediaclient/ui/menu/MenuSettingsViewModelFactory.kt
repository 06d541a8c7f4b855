/*
 * Builds a new MenuSettingsViewModel on each create call. Each call gets its own
 * MenuSettingsRepository on the given menuCl and its own SdkAuthRepository. The achievements
 * repository, social repository and application are passed in once and shared by every view model
 * this factory builds.
 */
package com.netflix.mediaclient.ui.menu

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.social.ui.SocialRepo
import com.netflix.mediaclient.ui.auth.SdkAuthRepository

/** Builds the menus' [MenuSettingsViewModel] on the SDK's menu and sign-in repositories. */
class MenuSettingsViewModelFactory(
    private val menuCl: MenuCL,
    private val achievementsRepo: AchievementsRepo,
    private val socialRepo: SocialRepo,
    private val application: Application,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is also true when modelClass is a supertype, so asking for ViewModel
        // itself returns a MenuSettingsViewModel as well.
        if (modelClass.isAssignableFrom(MenuSettingsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return MenuSettingsViewModel(
                MenuSettingsRepository(menuCl),
                SdkAuthRepository(),
                achievementsRepo,
                socialRepo,
                application,
            ) as T
        }
        // Any class that MenuSettingsViewModel cannot be assigned to ends here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
