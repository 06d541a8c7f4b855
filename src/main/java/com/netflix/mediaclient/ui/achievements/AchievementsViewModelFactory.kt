/*
 * Lets the lifecycle library build AchievementsViewModel with a supplied repository, which a
 * default factory cannot pass.
 */
package com.netflix.mediaclient.ui.achievements

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel

import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo

class AchievementsViewModelFactory(private val repo: AchievementsRepo) :
    ViewModelProvider.Factory {

    /**
     * Any other requested class throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(AchievementsViewModel::class.java)) {
            AchievementsViewModel(repo) as T
        } else throw IllegalArgumentException("Unknown ViewModel class")
}
