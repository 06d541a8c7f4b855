/*
 * Collects AchievementCount values and posts each one to the view model's achievementCount
 * LiveData.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector

internal class MenuSettingsViewModelFetchAchievementCount(
    private val viewModel: MenuSettingsViewModel
) : FlowCollector<AchievementCount> {

    /**
     * Emissions posted before the main thread runs collapse to the latest one.
     */
    override suspend fun emit(value: AchievementCount) {
        (viewModel.achievementCount as MutableLiveData).postValue(value)
    }
}
